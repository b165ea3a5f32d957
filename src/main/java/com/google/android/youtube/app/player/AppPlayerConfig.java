package com.google.android.youtube.app.player;

import com.google.android.apps.youtube.core.player.SupportedFormats;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.YouTubeConfig;

import java.util.Set;

/**
 * What the app's configuration lets the player play: the stream formats and the tallest stream.
 */
public final class AppPlayerConfig {

  private final YouTubeConfig config;

  public AppPlayerConfig(YouTubeApplication application) {
    this.config = application.getConfig();
  }

  public Set<String> getSupportedFormats() {
    return config.useExtendedFormats() ? AppSupportedFormats.EXTENDED : SupportedFormats.DEFAULT;
  }

  public int getMaxStreamHeight() {
    return config.getStreamQualityConfig();
  }
}
