/*
 * Handles the buttons of the delete-upload confirmation dialog. Only the positive button calls the
 * static deleteUpload on the owning dialog fragment, and other buttons do nothing.
 */
package com.google.android.youtube.app.fragments;

import android.content.DialogInterface;

final class DeleteUploadClickListener implements DialogInterface.OnClickListener {
  final MyUploadsFragment.DeleteUploadDialogFragment fragment;

  DeleteUploadClickListener(MyUploadsFragment.DeleteUploadDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE)
      MyUploadsFragment.DeleteUploadDialogFragment.deleteUpload(fragment);
  }
}
