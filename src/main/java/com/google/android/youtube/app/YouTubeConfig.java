package com.google.android.youtube.app;

import android.net.Uri;
import android.text.format.DateUtils;

import com.google.android.apps.youtube.core.utils.ThumbnailSizeSelector;
import com.google.android.apps.youtube.datalib.config.DatalibConfig;

/**
 * The app's fixed settings; thumbnail renderers take it as their size selector.
 */
public final class YouTubeConfig implements ThumbnailSizeSelector, DatalibConfig {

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

  /** The data API (the home feed) is served with the feeds, at localhost:8080/youtube/v3. */
  @Override
  public Uri getBaseUri() {
    return Uri.parse("http://localhost:8080");
  }

  @Override
  public String getApiPath() {
    return "youtube/v3";
  }

  @Override
  public boolean isDebugLogging() {
    return false;
  }

  /** The app's key for the data API. */
  public String getApiKey() {
    return "local-app-key";
  }
}
