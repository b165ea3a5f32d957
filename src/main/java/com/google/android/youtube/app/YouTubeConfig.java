package com.google.android.youtube.app;

import android.text.format.DateUtils;

/**
 * The app's fixed settings.
 */
public final class YouTubeConfig {

  public boolean isPrefetchSupported() {
    return true;
  }

  /**
   * The tallest stream, in lines, that the stream selector picks.
   */
  public int getStreamQualityConfig() {
    return 720;
  }

  /**
   * Whether streams of AppSupportedFormats.EXTENDED may be picked, not only the default ones.
   */
  public boolean useExtendedFormats() {
    return false;
  }

  /**
   * How long downloads may run without a local playback before the "prefetch not used" notice.
   */
  public long getPrefetchNotUsedIntervalMillis() {
    return 7 * DateUtils.DAY_IN_MILLIS;
  }
}
