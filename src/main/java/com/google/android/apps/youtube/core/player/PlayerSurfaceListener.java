package com.google.android.apps.youtube.core.player;

/**
 * Told when a {@link PlayerSurface}'s surface is created, changed or destroyed.
 */
public interface PlayerSurfaceListener {

  void onSurfaceEvent();
}
