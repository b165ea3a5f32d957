/*
 * Deferred task that pauses the watch fragment's video player, then puts the controls overlay into
 * its shown paused state.
 */
package com.google.android.youtube.app.fragments;

final class WatchPlayRunnable implements Runnable {
   final AudioFocusHelper audioFocusHelper;

   WatchPlayRunnable(AudioFocusHelper audioFocusHelper) {
      this.audioFocusHelper = audioFocusHelper;
   }

   @Override
   public final void run() {
      this.audioFocusHelper.watchFragment.videoPlayer.pause();
      this.audioFocusHelper.watchFragment.controlsOverlay.setAndShowPaused();
   }
}
