/*
 * Popup-menu handler that hands the selected transfer to the fragment's upload manager to be
 * retried.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.youtube.app.ui.PopupItemCallback;

final class TransferRetryListener implements PopupItemCallback {
  final MyUploadsFragment fragment;

  TransferRetryListener(MyUploadsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(Object data) {
    Transfer transfer = (Transfer) data;
    fragment.uploadManager.retryTransfer(transfer);
  }
}
