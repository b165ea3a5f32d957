package com.google.android.youtube.app.ui;

/**
 * The page a {@link WatchControllerView} controls playback for.
 */
public interface ControllerHost {

  /** The user closed the watch from the controller. */
  void onClose();
}
