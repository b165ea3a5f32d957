/*
 * Orders prefetches by ascending index; PrefetchSelector sorts with it so that earlier list
 * positions are considered first.
 */
package com.google.android.youtube.app.prefetch;

import java.util.Comparator;

final class IndexComparator implements Comparator<Prefetch> {
  @Override
  public final int compare(Prefetch prefetch1, Prefetch prefetch2) {
    int order;
    if (prefetch1.index < prefetch2.index) {
      order = -1;
    } else if (prefetch1.index > prefetch2.index) {
      order = 1;
    } else {
      order = 0;
    }
    return order;
  }
}
