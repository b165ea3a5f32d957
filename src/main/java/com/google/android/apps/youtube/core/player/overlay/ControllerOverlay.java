package com.google.android.apps.youtube.core.player.overlay;

import android.view.KeyEvent;

import java.util.List;

/**
 * The playback controls over the video, set by the player to the playback state.
 */
public interface ControllerOverlay {

  /** Which controls are shown: all of them, only play/pause and the time bar, or those of an ad. */
  enum Style {
    DEFAULT,
    MINIMAL,
    AD
  }

  void setListener(ControlsOverlayListener listener);

  void setStyle(Style style);

  void setInitial();

  void setLoading();

  void setPlaying();

  void setAndShowPaused();

  void setAndShowEnded();

  void setErrorAndShowMessage(String message, boolean canRetry);

  /** Times in milliseconds. */
  void setTimes(int currentTime, int totalTime, int bufferedTime);

  void setHasNext(boolean hasNext);

  void setHasPrevious(boolean hasPrevious);

  void setFullscreen(boolean fullscreen);

  void setShowFullscreen(boolean showFullscreen);

  void setHasCc(boolean hasCc);

  void setCcEnabled(boolean ccEnabled);

  void setHQ(boolean hq);

  void setHQisHD(boolean hqIsHd);

  void setSupportsQualityToggle(boolean supportsQualityToggle);

  void setQualityList(List qualities);

  void setScrubbingEnabled(boolean scrubbingEnabled);

  void showControls();

  void hide();

  /** Back to the initial state, with the controls hidden. */
  void clear();

  void release();

  boolean onKeyDown(int keyCode, KeyEvent event);

  boolean onKeyUp(int keyCode, KeyEvent event);
}
