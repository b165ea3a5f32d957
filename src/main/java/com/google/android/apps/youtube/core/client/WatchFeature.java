/*
 * Names the app surface a watch began from; fromOrdinal maps a stored ordinal back.
 */
package com.google.android.apps.youtube.core.client;

/**
 * Where in the app a watch was started from.
 */
public enum WatchFeature {
  NO_FEATURE,
  EXTERNAL_URL,
  GUIDE_CHANNEL_ACTIVITY,
  GUIDE_CHANNEL_ACTIVITY_UPLOAD,
  GUIDE_RIVER_ACTIVITY,
  GUIDE_RIVER_ACTIVITY_UPLOAD,
  GUIDE_RIVER_RECOMMENDED,
  LIVE,
  PLAYLISTS,
  RELATED,
  REMOTE_QUEUE;

  /**
   * Out-of-range values, e.g. -1 or 11, give NO_FEATURE; 9 gives RELATED.
   */
  public static WatchFeature fromOrdinal(int ordinal) {
    return ordinal >= 0 && ordinal < values().length ? values()[ordinal] : NO_FEATURE;
  }
}
