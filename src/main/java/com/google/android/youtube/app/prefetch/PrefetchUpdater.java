package com.google.android.youtube.app.prefetch;

import android.os.Bundle;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.transfer.DownloadBinder;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.Set;

/**
 * Brings the download transfers in line with a new selection of prefetches.
 */
final class PrefetchUpdater {

  private final Analytics analytics;
  private final DownloadBinder binder;

  PrefetchUpdater(Analytics analytics, DownloadBinder binder) {
    this.analytics = Preconditions.checkNotNull(analytics);
    this.binder = Preconditions.checkNotNull(binder);
  }

  /**
   * Deletes the transfers of old prefetches that are not in the new set, then adds a transfer for
   * each new one with the extras that Prefetch.fromTransfer reads (the binder keeps one it
   * already holds).
   */
  void update(Set newPrefetches, Set oldPrefetches) {
    int removed = 0;
    for (Prefetch prefetch : (Set<Prefetch>) oldPrefetches) {
      if (!newPrefetches.contains(prefetch)) {
        binder.deleteTransfer(prefetch.path);
        removed++;
      }
    }
    int added = 0;
    for (Prefetch prefetch : (Set<Prefetch>) newPrefetches) {
      if (!oldPrefetches.contains(prefetch)) {
        added++;
      }
      Bundle extras = new Bundle();
      extras.putLong("size", prefetch.size);
      extras.putString("source", prefetch.source.name());
      extras.putInt("index", prefetch.index);
      binder.addTransfer(prefetch.path, prefetch.uri, extras);
    }
    analytics.trackEvent("PrefetchAdded", null, added);
    analytics.trackEvent("PrefetchRemoved", null, removed);
  }
}
