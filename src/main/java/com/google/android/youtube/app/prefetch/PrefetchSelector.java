/*
 * Greedily picks prefetches in index order while their summed sizes stay within maxBytes,
 * returning them in that order.
 */
package com.google.android.youtube.app.prefetch;

import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PrefetchSelector {

  private static Comparator comparator = new IndexComparator();

  private final long maxBytes;

  public PrefetchSelector(long maxBytes) {
    Preconditions.checkArgument(maxBytes >= 0);
    this.maxBytes = maxBytes;
  }

  public final Set select(Prefetch$Source source, List prefetches) {
    Preconditions.checkNotNull(source);
    Preconditions.checkNotNull(prefetches);
    // Sorts the caller's list in place.
    Collections.sort(prefetches, comparator);
    Set selected = new LinkedHashSet();
    long size = 0L;
    for (Prefetch prefetch : (List<Prefetch>) prefetches) {
      // An item that would overflow is skipped but later, smaller ones can still fit; e.g.
      // maxBytes 100 with sizes 60, 50, 30 in index order picks 60 and 30. Equal path and size is
      // added once.
      if (!selected.contains(prefetch) && prefetch.size + size <= this.maxBytes) {
        size += prefetch.size;
        selected.add(prefetch);
      }
    }
    return selected;
  }
}
