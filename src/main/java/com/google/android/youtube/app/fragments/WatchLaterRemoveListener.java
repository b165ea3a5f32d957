/*
 * Popup action on a watch later item. The event name sent to analytics is RemoveWatchLater, and
 * the removal request and its result handling belong to WatchLaterFragment.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.ui.PopupItemCallback;

/**
 * Records an analytics event, then passes the clicked video to removeFromWatchLater.
 */
final class WatchLaterRemoveListener implements PopupItemCallback {
   final WatchLaterFragment fragment;

   WatchLaterRemoveListener(WatchLaterFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onItemSelected(Object item) {
      // The cast assumes the popup is bound to Video items.
      Video video = (Video)item;
      this.fragment.application.getAnalytics().trackEvent("RemoveWatchLater");
      WatchLaterFragment.removeFromWatchLater(this.fragment, video);
   }
}
