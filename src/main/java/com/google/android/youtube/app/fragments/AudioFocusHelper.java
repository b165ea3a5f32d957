/*
 * Requests music-stream audio focus in register and gives it up in unregister. When focus is lost
 * for good or for a while, it posts a WatchPlayRunnable to the activity so that the player change
 * runs on the UI thread.
 */
package com.google.android.youtube.app.fragments;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio focus for the watch page while it plays; when another app takes it, the player
 * is paused.
 */
final class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

  final WatchFragment watchFragment;

  private AudioFocusHelper(WatchFragment watchFragment) {
    this.watchFragment = watchFragment;
  }

  /**
   * The byte argument is ignored, and the call only forwards to the private constructor.
   */
  AudioFocusHelper(WatchFragment watchFragment, byte ignored) {
    this(watchFragment);
  }

  private AudioManager audioManager() {
    return (AudioManager) watchFragment.activity.getSystemService(Context.AUDIO_SERVICE);
  }

  void register() {
    audioManager().requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
  }

  void unregister() {
    audioManager().abandonAudioFocus(this);
  }

  @Override
  public void onAudioFocusChange(int focusChange) {
    if (focusChange == AudioManager.AUDIOFOCUS_LOSS
        || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
      // A loss that allows ducking, and any gain, fall through and change nothing.
      watchFragment.activity.runOnUiThread(new WatchPlayRunnable(this));
    }
  }
}
