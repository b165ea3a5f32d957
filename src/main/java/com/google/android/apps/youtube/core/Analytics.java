package com.google.android.apps.youtube.core;

import com.google.android.apps.youtube.datalib.stats.StatsTracker;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Records what the user does, and the data API requests the app sends, as lines in the log.
 */
public class Analytics implements StatsTracker {

  /** The list a clicked video was in. */
  public enum VideoCategory {
    HomeFeed, PlaylistVideos, RelatedVideos, SearchResults, StandardFeed
  }

  public void trackEvent(String action) {
    trackEvent(action, null, 0);
  }

  public void trackEvent(String action, String label) {
    trackEvent(action, label, 0);
  }

  public void trackEvent(String action, String label, int value) {
    L.info("event " + action + (label == null ? "" : " " + label) + " " + value);
  }

  /**
   * A click on the video at the position in a list of the category.
   */
  public void trackVideoClick(VideoCategory category, int position) {
    trackEvent("VideoClick", category.name(), position);
  }

  /**
   * A request to the data API, by its path.
   */
  @Override
  public void track(HttpUriRequest request, HttpResponse response) {
    trackEvent("ApiRequest", request.getURI().getPath());
  }
}
