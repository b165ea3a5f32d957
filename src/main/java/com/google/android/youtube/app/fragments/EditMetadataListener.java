/*
 * Popup-menu handler for editing an upload's details: it logs an analytics event and asks the
 * activity's navigator to open the editor for the selected video.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.ui.PopupItemCallback;

final class EditMetadataListener implements PopupItemCallback {
  final MyUploadsFragment fragment;

  EditMetadataListener(MyUploadsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(Object data) {
    Video video = (Video) data;
    fragment.activity.getAnalytics().trackEvent("EditMetadata");
    fragment.activity.getNavigator().editVideo(video);
  }
}
