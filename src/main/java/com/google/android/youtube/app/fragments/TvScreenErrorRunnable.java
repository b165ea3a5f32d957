/*
 * Run on the UI thread by TvScreenListener after a failure; it shows tv_screen_error through the
 * watch fragment's notifier.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.youtube.R;

final class TvScreenErrorRunnable implements Runnable {
   final TvScreenListener listener;

   TvScreenErrorRunnable(TvScreenListener listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      this.listener.fragment.notifier.showError(R.string.tv_screen_error);
   }
}
