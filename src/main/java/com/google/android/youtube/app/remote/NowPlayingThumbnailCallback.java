/*
 * Receives the thumbnail for the video playing on the remote screen. It publishes the title,
 * image, player state and screen name to the notification and to the lock-screen client helper.
 * Both paths do nothing once the controller has no remote control or no screen.
 */
package com.google.android.youtube.app.remote;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Video;

/**
 * Thumbnail callback for the video being played on the remote screen; updates the notification
 * and the remote control client with it.
 */
final class NowPlayingThumbnailCallback implements AsyncCallback {

  final RemoteControlController owner;
  private final Video video;

  @Override
  public void onError(Object request, Exception exception) {
    // On failure the notification and metadata are still updated, just without an image.
    if (owner.remoteControl != null && owner.remoteControl.getScreen() != null) {
      owner.notifier.update(video.id, video.title,
          null, owner.remoteControl.getPlayerState(),
          owner.remoteControl.getScreen().getScreenName());
      owner.clientHelper.setMetadata(video.title, null);
    }
  }

  @Override
  public void onResult(Object request, Object response) {
    Bitmap thumbnailBitmap = (Bitmap) response;
    if (owner.remoteControl != null && owner.remoteControl.getScreen() != null) {
      // Crops a centred square whose side is the smaller of three quarters of the height and the
      // full width; for a 480x360 image the side is 270, taken from x 105, y 45.
      int cropDimension = Math.min(thumbnailBitmap.getHeight() * 3 / 4, thumbnailBitmap.getWidth());
      Bitmap cropped = Bitmap.createBitmap(thumbnailBitmap,
          (thumbnailBitmap.getWidth() - cropDimension) / 2,
          (thumbnailBitmap.getHeight() - cropDimension) / 2,
          cropDimension, cropDimension);
      owner.notifier.update(video.id, video.title,
          cropped, owner.remoteControl.getPlayerState(),
          owner.remoteControl.getScreen().getScreenName());

      owner.clientHelper.setMetadata(video.title, cropped);
      // hasTracks is true only while the remote control has a video id, and the previous and next
      // buttons follow its current queue.
      owner.clientHelper.updateControls(!TextUtils.isEmpty(owner.remoteControl.getVideoId()),
          owner.remoteControl.canSkipPrevious(), owner.remoteControl.canSkipNext());
    }
  }

  public NowPlayingThumbnailCallback(RemoteControlController remoteControlController, Video video) {
    this.owner = remoteControlController;
    this.video = video;
  }
}
