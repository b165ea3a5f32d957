/*
 * Popup-menu handler for deleting an upload: it logs an analytics event, gives the chosen video to
 * the fragment's delete dialog and shows that dialog for confirmation.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.ui.PopupItemCallback;

final class DeleteUploadListener implements PopupItemCallback {
  final MyUploadsFragment fragment;

  DeleteUploadListener(MyUploadsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(Object data) {
    Video video = (Video) data;
    fragment.activity.getAnalytics().trackEvent("DeleteUpload");
    fragment.deleteDialog.setVideo(video);
    fragment.deleteDialog.show(fragment.activity.getSupportFragmentManager(), "DeleteUploadDialogFragment");
  }
}
