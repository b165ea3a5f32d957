package com.google.android.youtube.app.ui;

/**
 * Listener to notify when the shuffle option is changed.
 */
public interface ShuffleStateListener {

  /**
   * Called with the shuffle button's state after each toggle and when the same playlist URI is set
   * again.
   */
  void onShuffleChanged(boolean isShuffled);
}
