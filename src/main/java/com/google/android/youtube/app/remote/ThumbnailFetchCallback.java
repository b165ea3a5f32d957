/*
 * Receives the video metadata requested after authorisation and starts the high-quality thumbnail
 * download for that video. NowPlayingThumbnailCallback then turns the image into notification and
 * lock-screen updates. A failed metadata request clears the display and cancels all pending work.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.CancelableCallback;
import com.google.android.apps.youtube.core.async.HandlerCallback;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.model.Video;

/**
 * The thumbnail fetch callback object.
 */
final class ThumbnailFetchCallback implements AsyncCallback {

  final RemoteControlController owner;
  private final ImageClient thumbnailLoader;

  ThumbnailFetchCallback(RemoteControlController owner, ImageClient thumbnailLoader) {
    this.owner = owner;
    this.thumbnailLoader = thumbnailLoader;
  }

  @Override
  public void onError(Object request, Exception exception) {
    owner.resetDisplay();
    owner.cancelPending();
  }

  @Override
  public void onResult(Object request, Object response) {
    Video video = (Video) response;
    // The image is not requested if the controller has lost its remote control or screen in the
    // meantime.
    if (owner.remoteControl != null && owner.remoteControl.getScreen() != null) {
      // pendingRequest now holds the image request so cancelPending can stop it. Its result is
      // delivered on the handler's thread.
      owner.pendingRequest = CancelableCallback.create(new NowPlayingThumbnailCallback(owner, video));
      thumbnailLoader.requestBitmap(video.hqThumbnailUri,
          HandlerCallback.create(owner.handler, owner.pendingRequest));
    }
  }
}
