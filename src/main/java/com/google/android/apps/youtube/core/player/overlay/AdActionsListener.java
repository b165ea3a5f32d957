package com.google.android.apps.youtube.core.player.overlay;

/**
 * Told when the user asks to learn more about the ad being played.
 */
public interface AdActionsListener {

  void onLearnMore();
}
