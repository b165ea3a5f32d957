package com.google.android.apps.youtube.core.client;

/**
 * The format of the ad a watch may start with; the player passes it on.
 */
public enum AdFormat {
  /** The promoted video of the home feed's masthead. */
  DOUBLECLICK_VIDEO_MASTHEAD
}
