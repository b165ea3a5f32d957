/*
 * Handles the confirmation dialog's buttons: only the positive button calls
 * updateSubscription(false) on the stored row holder, and any other button does nothing.
 */
package com.google.android.youtube.app.adapter;

import android.content.DialogInterface;

/**
 * Unsubscribes the row's channel when the user confirms.
 */
final class UnsubscribeDialogListener implements DialogInterface.OnClickListener {

  private final ChannelStoreItemViewHolder viewHolder;

  UnsubscribeDialogListener(ChannelStoreItemViewHolder viewHolder) {
    this.viewHolder = viewHolder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      viewHolder.updateSubscription(false);
    }
  }
}
