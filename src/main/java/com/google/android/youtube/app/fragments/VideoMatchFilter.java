/*
 * Matches list items for which isVideo is true and whose video's edit URI equals the stored
 * video's edit URI. Null items, non-video items and videos without an edit URI never match.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Filter;
import com.google.android.youtube.app.ui.VideoOrTransferItem;

final class VideoMatchFilter implements Filter {
  private final Video video;

  @Override
  public boolean accept(Object item) {
    VideoOrTransferItem data = (VideoOrTransferItem) item;
    return (data != null) && (data.isVideo()) && (data.video.editUri != null) && (data.video.editUri.equals(this.video.editUri));
  }

  VideoMatchFilter(Video video) {
    this.video = video;
  }
}
