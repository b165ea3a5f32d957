package com.google.android.apps.youtube.core.model;

/**
 * An entry of the live events feed: the broadcast's video.
 */
public final class LiveEvent {

  public final Video video;

  public LiveEvent(Video video) {
    this.video = video;
  }
}
