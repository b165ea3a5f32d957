package com.google.android.apps.youtube.core.player.overlay;

import android.graphics.Bitmap;

/**
 * The branding over the video: a watermark image, or a buffering indicator in its place.
 */
public interface WatermarkOverlay {

  void setListener(WatermarkOverlayListener listener);

  void setWatermark(Bitmap watermark, boolean visible);

  void showBuffering();

  /** Drops the watermark and hides the overlay. */
  void release();
}
