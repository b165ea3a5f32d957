package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Resolves auth for the watch (and its playlist request); cancel and error take the same two paths.
 */
final class WatchAuthCallback extends UserAuthCallback {
   final WatchFragment fragment;

   private WatchAuthCallback(WatchFragment fragment) {
      this.fragment = fragment;
   }

   WatchAuthCallback(WatchFragment fragment, byte ignored) {
      this(fragment);
   }

   @Override
   protected final void handleSuccess(UserAuth auth) {
      WatchFragment.startWatchOnUiThread(this.fragment, auth);
   }

   @Override
   protected final void handleCancel() {
      // If mustAuthenticate is true, the watch screen is closed. Otherwise the fragment proceeds
      // with a null UserAuth, the same as after an error.
      if(WatchFragment.mustAuthenticate(this.fragment)) {
         this.fragment.activity.dismissWatch();
      } else {
         WatchFragment.startWatchOnUiThread(this.fragment, null);
      }
   }

   @Override
   protected final void handleError(String message, Exception exception) {
      if(WatchFragment.mustAuthenticate(this.fragment)) {
         // Only the closing path logs the exception; the null-auth path drops it.
         L.error("error authenticating for playlist request", exception);
         this.fragment.activity.dismissWatch();
      } else {
         WatchFragment.startWatchOnUiThread(this.fragment, null);
      }
   }
}
