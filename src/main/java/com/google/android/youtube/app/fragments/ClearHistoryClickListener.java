/*
 * Button handler for the clear-history confirmation dialog.
 */
package com.google.android.youtube.app.fragments;

import android.content.DialogInterface;

final class ClearHistoryClickListener implements DialogInterface.OnClickListener {
   final WatchHistoryFragment.ClearHistoryDialogFragment fragment;

   ClearHistoryClickListener(WatchHistoryFragment.ClearHistoryDialogFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // -1 is DialogInterface.BUTTON_POSITIVE, so only the confirming button clears history; any
      // other button does nothing here.
      if(which == -1) {
         WatchHistoryFragment.ClearHistoryDialogFragment.clearHistory(this.fragment);
      }

   }
}
