package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.AsyncCallback;

/**
 * Success and failure both call checkRemoteVideo, so the fragment reacts to completion whatever
 * the outcome; the response is not read.
 */
final class WatchFragmentRefreshCallback implements AsyncCallback {
   final WatchFragment fragment;

   private WatchFragmentRefreshCallback(WatchFragment fragment) {
      this.fragment = fragment;
   }

   WatchFragmentRefreshCallback(WatchFragment fragment, byte ignored) {
      this(fragment);
   }

   @Override
   public final void onError(Object request, Exception exception) {
      WatchFragment.checkRemoteVideo(this.fragment);
   }

   @Override
   public final void onResult(Object request, Object response) {
      WatchFragment.checkRemoteVideo(this.fragment);
   }
}
