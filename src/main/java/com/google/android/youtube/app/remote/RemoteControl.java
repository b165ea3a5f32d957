package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;

import java.util.List;

/**
 * Plays videos on a screen other than the phone's and reports what the screen does.
 */
public interface RemoteControl {

  /** The connection to the screen. */
  enum State {
    SLEEP, CONNECTING, CONNECTED, OFFLINE, ERROR
  }

  /** What the screen's player is doing. */
  enum RemotePlayerState {
    PLAYING, PAUSED, BUFFERING, ENDED, ERROR, ADVERTISEMENT, UNCONFIRMED
  }

  /** Why a screen can't play a video; the message takes the screen's name. */
  enum UnavailableReason {
    PRIVATE(R.string.remote_video_private),
    UNSPECIFIED(R.string.remote_video_unavailable);

    private final int stringId;

    UnavailableReason(int stringId) {
      this.stringId = stringId;
    }

    public int getStringId() {
      return stringId;
    }
  }

  State getState();

  RemoteScreen getScreen();

  /**
   * Connects to the screen and, if videoId is not null, plays it from startTimeSec.
   */
  void connectScreen(RemoteScreen screen, String videoId, long startTimeSec,
      SubtitleTrack subtitleTrack, WatchFeature feature);

  /** Leaves the screen; the last known video and position stay readable. */
  void disconnectScreen(boolean stopPlayback);

  RemotePlayerState getPlayerState();

  String getVideoId();

  /** The screen's position in the current video, in seconds. */
  double getPosition();

  SubtitleTrack getSubtitleTrack();

  void play();

  void pause();

  void seekTo(int seconds);

  void next();

  void previous();

  boolean canSkipNext();

  boolean canSkipPrevious();

  boolean canPlay(Video video);

  /** Returns why the screen can't play the video, or null if no reason is known. */
  UnavailableReason getUnplayableReason(Video video);

  /** Sets the videos that the next {@link #playVideo} plays from. */
  void setQueue(List<String> videoIds, List<WatchFeature> features);

  /** Plays the video, within the queue if it is in it. */
  void playVideo(String videoId, WatchFeature feature);

  boolean supportsQueue();

  /** Adds the video at the end of the screen's queue. */
  void queueVideo(String videoId, WatchFeature feature);

  void addListener(PlaybackListener listener);

  void removeListener(PlaybackListener listener);

  /** Tells the listener the current state, as if it had just changed. */
  void notifyListener(PlaybackListener listener);
}
