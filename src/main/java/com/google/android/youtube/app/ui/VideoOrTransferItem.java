package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.transfer.Transfer;

/**
 * A row of the uploads list: an uploaded video, or an upload still in progress. Two transfer rows
 * are equal when they are for the same file.
 */
public final class VideoOrTransferItem {

  public final Video video;
  public final Transfer transfer;

  private VideoOrTransferItem(Video video, Transfer transfer) {
    this.video = video;
    this.transfer = transfer;
  }

  public static VideoOrTransferItem fromVideo(Video video) {
    return new VideoOrTransferItem(video, null);
  }

  public static VideoOrTransferItem fromTransfer(Transfer transfer) {
    return new VideoOrTransferItem(null, transfer);
  }

  public boolean isVideo() {
    return video != null;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof VideoOrTransferItem)) {
      return false;
    }
    VideoOrTransferItem other = (VideoOrTransferItem) o;
    return isVideo() ? video == other.video
        : other.transfer != null && transfer.filePath.equals(other.transfer.filePath);
  }

  @Override
  public int hashCode() {
    return isVideo() ? video.hashCode() : transfer.filePath.hashCode();
  }
}
