package com.google.android.apps.youtube.core.player.overlay;

/**
 * Told of what the user does on an {@link AdOverlay}.
 */
public interface AdOverlayListener {

  void onBuffering();

  void onPause();

  void onPlay();

  void setFlag(boolean flag);
}
