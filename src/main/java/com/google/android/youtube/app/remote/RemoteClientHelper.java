package com.google.android.youtube.app.remote;

import android.graphics.Bitmap;

/**
 * Shows what a remote screen plays in the system's media controls, such as the lock screen's.
 */
public abstract class RemoteClientHelper {

  public abstract void setPlayerState(RemoteControl.RemotePlayerState state);

  public abstract void updateControls(boolean hasTracks, boolean canSkipPrevious,
      boolean canSkipNext);

  public abstract void setMetadata(String title, Bitmap bitmap);

  /** Clears what is shown. */
  public abstract void reset();
}
