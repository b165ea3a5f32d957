package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.ui.PopupItemCallback;

/**
 * Popup action that records an analytics event, then passes the clicked video to
 * removeFromHistory.
 */
final class WatchHistoryRemoveListener implements PopupItemCallback {
   final WatchHistoryFragment fragment;

   WatchHistoryRemoveListener(WatchHistoryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemSelected(Object item) {
      // The item must be a Video, otherwise the cast throws.
      Video video = (Video)item;
      this.fragment.application.getAnalytics().trackEvent("RemoveFromHistory");
      WatchHistoryFragment.removeFromHistory(this.fragment, video);
   }
}
