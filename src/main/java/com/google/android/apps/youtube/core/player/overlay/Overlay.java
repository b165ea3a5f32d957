package com.google.android.apps.youtube.core.player.overlay;

/**
 * A view over the video that follows the playback state.
 */
public interface Overlay {

  void setListener(OverlayListener listener);

  /**
   * @param timeMillis the playback position
   * @param live whether the video is a live broadcast
   * @param atLiveEdge whether playback is at the live edge (true for videos that are not live)
   */
  void setState(long timeMillis, boolean live, boolean atLiveEdge);

  void show();
}
