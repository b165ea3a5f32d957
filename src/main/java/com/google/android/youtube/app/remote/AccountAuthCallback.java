package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.CancelableCallback;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Authentication callback that requests the current video with the resulting user auth.
 */
final class AccountAuthCallback extends UserAuthCallback {

  final RemoteControlController owner;
  private final String videoId;

  AccountAuthCallback(RemoteControlController owner, String videoId) {
    this.owner = owner;
    this.videoId = videoId;
  }

  @Override
  protected void handleSuccess(UserAuth userAuth) {
    // Every outcome clears pendingAuthorization and stores a new cancelable wrapper in
    // pendingRequest, so cancelPending can still stop the video request.
    owner.pendingAuthorization = null;
    owner.pendingRequest = CancelableCallback.create(owner.thumbnailCallback);
    owner.client.requestVideo(videoId, userAuth, owner.pendingRequest);
  }

  @Override
  protected void handleCancel() {
    owner.pendingAuthorization = null;
    owner.pendingRequest = CancelableCallback.create(owner.thumbnailCallback);
    owner.client.requestVideo(videoId, owner.pendingRequest);
  }

  @Override
  protected void handleError(String message, Exception e) {
    L.error("Error while authenticating", e);
    owner.pendingAuthorization = null;
    owner.pendingRequest = CancelableCallback.create(owner.thumbnailCallback);
    owner.client.requestVideo(videoId, owner.pendingRequest);
  }

}
