/*
 * Holds a fragment and its UserAuth so that WatchFragment.startWatch can be deferred and run later
 * as a Runnable.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.model.UserAuth;

final class WatchAuthRunnable implements Runnable {
   final WatchFragment fragment;
   final UserAuth auth;

   WatchAuthRunnable(WatchFragment fragment, UserAuth auth) {
      this.fragment = fragment;
      this.auth = auth;
   }

   @Override
   public final void run() {
      WatchFragment.startWatch(this.fragment, this.auth);
   }
}
