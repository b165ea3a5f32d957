package com.google.android.youtube.app.remote;

/**
 * A screen that a remote control plays on.
 */
public interface RemoteScreen {

  String getScreenName();

  /** Whether the lock screen shows transport controls while this screen plays. */
  boolean mustShowLockScreenControls();
}
