package com.google.android.apps.youtube.core.player.overlay;

import com.google.android.apps.youtube.core.model.SubtitleTrack;

/**
 * Told of the user's actions on a {@link ControllerOverlay} that drive playback.
 */
public interface ControlsOverlayListener {

  void onPlay();

  void onPause();

  void onReplay();

  /** @param timeMillis the position chosen on the time bar */
  void onSeekTo(int timeMillis);

  void onNext();

  void onPrevious();

  void onRetry();

  void onShowControls();

  void onHideControls();

  void onLogoClicked();

  void onToggleFullscreen(boolean fullscreen);

  void onScrubbingStart();

  void onScrubbingEnd();

  void onSubtitleTrackSelected(SubtitleTrack subtitleTrack);

  void onSubtitlesClicked();
}
