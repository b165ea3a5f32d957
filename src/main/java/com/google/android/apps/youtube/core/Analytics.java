package com.google.android.apps.youtube.core;

/**
 * Records what the user does, as lines in the log.
 */
public class Analytics {

  /** The list a clicked video was in. */
  public enum VideoCategory {
    HomeFeed, PlaylistVideos, RelatedVideos, SearchResults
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
}
