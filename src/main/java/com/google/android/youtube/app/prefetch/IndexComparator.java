package com.google.android.youtube.app.prefetch;

import java.util.Comparator;

/**
 * Orders by ascending index. It compares directly rather than subtracting, so extreme indexes
 * cannot overflow.
 */
final class IndexComparator implements Comparator<Prefetch> {
  @Override
  public final int compare(Prefetch prefetch1, Prefetch prefetch2) {
    int i;
    if (prefetch1.index < prefetch2.index) {
      i = -1;
    } else if (prefetch1.index > prefetch2.index) {
      i = 1;
    } else {
      i = 0;
    }
    return i;
  }
}
