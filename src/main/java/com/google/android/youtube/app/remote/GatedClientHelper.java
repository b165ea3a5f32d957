package com.google.android.youtube.app.remote;

import android.graphics.Bitmap;

import com.google.android.youtube.app.remote.RemoteControl.RemotePlayerState;

/**
 * A simple gating implementation of the RemoteClientHelper. Calls are only passed on to the
 * delegate while this is enabled; use {@link #setEnabled} to change that. Disabling it resets
 * the delegate if it was enabled before.
 */
final class GatedClientHelper extends RemoteClientHelper {

  private final RemoteClientHelper delegate;

  /**
   * Starts false, so nothing reaches the delegate until setEnabled(true).
   */
  private boolean enabled;

  public GatedClientHelper(RemoteClientHelper delegate) {
    this.delegate = delegate;
  }

  @Override
  public void setPlayerState(RemotePlayerState state) {
    if (enabled) {
      delegate.setPlayerState(state);
    }
  }

  @Override
  public void updateControls(boolean hasTracks, boolean canSkipPrevious, boolean canSkipNext) {
    if (enabled) {
      delegate.updateControls(hasTracks, canSkipPrevious, canSkipNext);
    }
  }

  @Override
  public void setMetadata(String title, Bitmap bitmap) {
    if (enabled) {
      delegate.setMetadata(title, bitmap);
    }
  }

  @Override
  public void reset() {
    if (enabled) {
      delegate.reset();
    }
  }

  public void setEnabled(boolean enabled) {
    // The reset runs directly on the delegate before the flag flips, since the gated reset() would
    // drop it once disabled. Enabling never resets.
    if (!enabled && this.enabled) {
      delegate.reset();
    }
    this.enabled = enabled;
  }
}
