package com.google.android.youtube.app.fragments;

/**
 * Pauses the watch player and puts the overlay into its paused state.
 */
final class WatchPlayRunnable implements Runnable {
   final AudioFocusHelper fragment;

   WatchPlayRunnable(AudioFocusHelper fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.watchFragment.videoPlayer.pause();
      this.fragment.watchFragment.controlsOverlay.setAndShowPaused();
   }
}
