package com.google.android.apps.youtube.core.player.overlay;

import android.graphics.Bitmap;

/**
 * The ad's panel over the video: a call to action, a featured video and channel, an end screen
 * and a buffering indicator.
 */
public interface AdOverlay {

  void setListener(AdOverlayListener listener);

  void setCallToActionText(String text, String acceptButton);

  void setCallToActionImage(Bitmap image);

  void setFeaturedVideoTitle(String title);

  void setFeaturedVideoImage(Bitmap image);

  void setFeaturedChannelImage(Bitmap image);

  /** Whether the panel is shown over the ad. */
  void setOverlayFlag(boolean flag);

  void showBuffering();

  void hideBuffering();

  void showEndScreen();

  void hidePanel();

  void hideOverlay();

  void reset();
}
