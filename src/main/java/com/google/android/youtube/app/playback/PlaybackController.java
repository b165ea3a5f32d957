package com.google.android.youtube.app.playback;

/**
 * A playback that a screen holds on to; the screen stops it, then releases it, when it is done.
 */
public interface PlaybackController {

  void stop();

  void release();
}
