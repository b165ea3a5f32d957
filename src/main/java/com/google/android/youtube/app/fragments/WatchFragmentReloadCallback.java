package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.AsyncCallback;

/**
 * Completion hook: error and response both lead to checkRemoteVideo, and neither the request nor
 * the result is inspected.
 */
final class WatchFragmentReloadCallback implements AsyncCallback {
   final WatchFragment fragment;

   private WatchFragmentReloadCallback(WatchFragment fragment) {
      this.fragment = fragment;
   }

   WatchFragmentReloadCallback(WatchFragment fragment, byte ignored) {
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
