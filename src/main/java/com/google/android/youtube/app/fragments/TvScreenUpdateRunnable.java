/*
 * UI-thread step after a screen is found: it rebinds the watch fragment's controller view to its
 * remote state provider.
 */
package com.google.android.youtube.app.fragments;

final class TvScreenUpdateRunnable implements Runnable {
   final TvScreenListener listener;

   TvScreenUpdateRunnable(TvScreenListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.fragment.controllerView.bind(this.listener.fragment.remoteStateProvider);
   }
}
