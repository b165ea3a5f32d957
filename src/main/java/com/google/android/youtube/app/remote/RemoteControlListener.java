package com.google.android.youtube.app.remote;

/**
 * Hears when the current remote control changes.
 */
public interface RemoteControlListener {

  /**
   * @param remoteControl the new current control, or null when none is connected
   * @param disconnect true when the previous control's screen went away
   */
  void onRemoteControlChanged(RemoteControl remoteControl, boolean disconnect);
}
