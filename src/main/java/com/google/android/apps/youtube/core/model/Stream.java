package com.google.android.apps.youtube.core.model;

import android.net.Uri;

/**
 * One encoding of a video: where to fetch it, its format id (itag), MIME type and frame height.
 */
public final class Stream {

  public final Uri uri;
  public final String videoId;
  public final String mimeType;
  private final int itag;
  private final int height;

  public Stream(Uri uri, String videoId, String mimeType, int itag, int height) {
    this.uri = uri;
    this.videoId = videoId;
    this.mimeType = mimeType;
    this.itag = itag;
    this.height = height;
  }

  public int getItag() {
    return itag;
  }

  public int getHeight() {
    return height;
  }
}
