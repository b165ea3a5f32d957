package com.google.android.apps.youtube.core.player.overlay;

/**
 * Told when a {@link WatermarkOverlay} starts showing buffering.
 */
public interface WatermarkOverlayListener {

  void onBuffering();
}
