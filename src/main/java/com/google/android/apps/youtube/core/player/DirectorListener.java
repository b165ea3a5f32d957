package com.google.android.apps.youtube.core.player;

import com.google.android.apps.youtube.core.model.VastAd;
import com.google.android.apps.youtube.core.model.Video;

/**
 * Told by the {@link Director} how the playback goes. Times are in milliseconds.
 */
public interface DirectorListener {

  /** A new video is being fetched; what was shown of the last one is out of date. */
  void onPlaybackReset();

  /** The video's entry arrived; reason is the feature it is watched from, or null. */
  void onVideoLoaded(Video video, String reason);

  void onAdStarted(VastAd ad, int startTime);

  /** The video's stream is about to be played from startTime. */
  void onVideoStarted(Video video, int startTime);

  /** The player started playing the stream. */
  void onPlaybackStarted();

  void onPlayerPaused();

  void onSeek(int fromTime, int toTime);

  void onBufferingStarted();

  void onBufferingEnded();

  void onProgress(int currentTime, int duration);

  void onPlaybackEnded();

  /** The player let go of the stream: playback was stopped or released. */
  void onPlaybackReleased();

  void onError(DirectorException exception);

  /** Nothing more is played, for the given reason. */
  void onStopped(Director.StopReason reason);

  /** Whether the video may play on this device (not while a remote screen plays it). */
  boolean canPlayLocally();
}
