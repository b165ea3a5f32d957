/*
 * Handles a TV screen lookup for WatchFragment. A found screen is stored in the remote control
 * monitor on the calling thread, and then a controller view rebind is posted to the UI thread. A
 * failure only posts an error message.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.youtube.app.remote.TvScreenCallback;
import com.google.android.youtube.app.remote.YouTubeTvScreen;

final class TvScreenListener implements TvScreenCallback {
   final WatchFragment fragment;

   TvScreenListener(WatchFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onScreenFound(YouTubeTvScreen screen) {
      this.fragment.remoteControlMonitor.setScreen(screen);
      this.fragment.activity.runOnUiThread(new TvScreenUpdateRunnable(this));
   }

   @Override
   public final void onFailure() {
      this.fragment.activity.runOnUiThread(new TvScreenErrorRunnable(this));
   }
}
