/*
 * Deferred task that disables the watch fragment's director through setEnabled(false).
 */
package com.google.android.youtube.app.fragments;

final class WatchDisableRunnable implements Runnable {
   final WatchFragment fragment;

   WatchDisableRunnable(WatchFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      this.fragment.director.setEnabled(false);
   }
}
