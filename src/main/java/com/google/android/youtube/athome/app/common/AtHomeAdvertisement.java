package com.google.android.youtube.athome.app.common;

/**
 * The advertisement a screen is showing, as reported in its player state.
 */
public final class AtHomeAdvertisement {

  public final String videoId;
  public final String title;
  public final int duration;

  public AtHomeAdvertisement(String videoId, String title, int duration) {
    this.videoId = videoId;
    this.title = title;
    this.duration = duration;
  }
}
