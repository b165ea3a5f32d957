package com.google.android.apps.youtube.core.player;

import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Set;

/**
 * Plays one stream at a time and reports to its {@link Listener}. Times are in milliseconds.
 */
public interface VideoPlayer {

  /** What the player tells of the stream it plays. */
  interface Listener {

    /** The stream is ready; it starts if load was asked to play it. */
    void onPrepared();

    void onCompleted();

    void onError(int what, int extra);

    void onBuffering(boolean buffering);
  }

  void setListener(Listener listener);

  /** Reads the user's playback settings: whether HD streams may be played. */
  void applySettings(SharedPreferences settings);

  /** The MIME types the player can play. */
  Set<String> getSupportedFormats();

  /** The tallest stream, in lines, to play. */
  int getMaxStreamHeight();

  /** Prepares the stream at uri, from startTime, and plays it once ready if play is set. */
  void load(Uri uri, int startTime, boolean play);

  void play();

  void pause();

  void seekTo(int time);

  boolean isPlaying();

  int getCurrentPosition();

  int getDuration();

  void setVolume(float left, float right);

  /** Stops the stream and frees it; load starts again. */
  void release();
}
