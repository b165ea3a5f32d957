package com.google.android.apps.youtube.core.model;

import com.google.android.apps.youtube.datalib.innertube.stream.StreamInfo;

/**
 * The stream picked to play or prefetch a video.
 */
public final class StreamSelection {

  public final StreamInfo stream;

  public StreamSelection(StreamInfo stream) {
    this.stream = stream;
  }
}
