package com.google.android.apps.youtube.core.model;

/**
 * A track of an artist's tape: the id of its video.
 */
public final class MusicVideo {

  public final String videoId;

  public MusicVideo(String videoId) {
    this.videoId = videoId;
  }
}
