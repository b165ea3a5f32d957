/*
 * Authorization callback for deleting an upload. Once the user's credentials arrive, it asks the
 * fragment's GData client to delete the video at its edit URI and forwards the outcome to the
 * callback supplied at construction.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;

final class DeleteVideoRequest extends UserAuthCallback {
  final MyUploadsFragment fragment;
  final Video video;
  final AsyncCallback callback;

  DeleteVideoRequest(MyUploadsFragment fragment, Video video, AsyncCallback callback) {
    this.fragment = fragment;
    this.video = video;
    this.callback = callback;
  }

  @Override
  protected void handleCancel() {
  }

  @Override
  protected void handleError(String errMessage, Exception exception) {
    // An authorization failure is reported through the notifier; a cancel does nothing and sends
    // no request.
    fragment.notifier.showError(exception);
  }

  @Override
  protected void handleSuccess(UserAuth userAuth) {
    fragment.gdataClient.deleteVideo(video.editUri, userAuth, callback);
  }
}
