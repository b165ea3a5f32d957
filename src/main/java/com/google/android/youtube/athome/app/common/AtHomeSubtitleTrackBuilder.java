/*
 * Fluent builder for AtHomeSubtitleTrack: each setter stores one field and returns this for
 * chaining, and build passes the fields as they stand, so a field that was never set goes through
 * as null.
 */
package com.google.android.youtube.athome.app.common;

public final class AtHomeSubtitleTrackBuilder {

  private String videoId;
  private String languageCode;
  private String trackName;

  public AtHomeSubtitleTrackBuilder setVideoId(String videoId) {
    this.videoId = videoId;
    return this;
  }

  public AtHomeSubtitleTrackBuilder setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
    return this;
  }

  public AtHomeSubtitleTrackBuilder setTrackName(String trackName) {
    this.trackName = trackName;
    return this;
  }

  public AtHomeSubtitleTrack build() {
    return new AtHomeSubtitleTrack(videoId, languageCode, trackName);
  }
}
