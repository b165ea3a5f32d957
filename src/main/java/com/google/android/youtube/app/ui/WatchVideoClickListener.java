/*
 * Handles a click on a video in a list: logs it to analytics under the category given at
 * construction, then opens the watch page for that video through the navigator.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.AppNavigator;

/**
 * Watches the clicked video, and records the click.
 */
final class WatchVideoClickListener implements OnVideoClickListener {

  private final AppNavigator navigator;
  private final boolean authenticate;
  private final WatchFeature feature;
  private final Analytics analytics;
  private final Analytics.VideoCategory category;

  WatchVideoClickListener(AppNavigator navigator, boolean authenticate, WatchFeature feature,
      Analytics analytics, Analytics.VideoCategory category) {
    this.navigator = navigator;
    this.authenticate = authenticate;
    this.feature = feature;
    this.analytics = analytics;
    this.category = category;
  }

  @Override
  public void onVideoClicked(Video video, int position) {
    // Tracking runs before navigation and logs the position as passed in; authenticate and feature
    // reach watchVideo unchanged.
    analytics.trackVideoClick(category, position);
    navigator.watchVideo(video.id, authenticate, feature);
  }
}
