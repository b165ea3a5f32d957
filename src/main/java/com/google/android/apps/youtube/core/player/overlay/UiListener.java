package com.google.android.apps.youtube.core.player.overlay;

/**
 * Told of the user's actions on a controller overlay that the page around the player handles.
 */
public interface UiListener {

  void onControlsShown();

  void onControlsHidden();

  void onFullscreenRequested(boolean fullscreen);

  void onPlayRequested();

  void onReplayRequested();

  void onPrevious();

  void onNext();

  void onSettingsRequested();
}
