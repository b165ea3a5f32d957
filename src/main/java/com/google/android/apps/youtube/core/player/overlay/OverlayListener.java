package com.google.android.apps.youtube.core.player.overlay;

/**
 * Told when the user acts on an {@link Overlay}.
 */
public interface OverlayListener {

  void onOverlayEvent();
}
