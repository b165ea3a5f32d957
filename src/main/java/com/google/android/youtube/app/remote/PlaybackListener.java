package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.model.SubtitleTrack;

/**
 * Hears what happens on a remote control's screen.
 */
public interface PlaybackListener {

  void onStateChanged(RemoteControl.State state);

  void onPlayerStateChanged(RemoteControl.RemotePlayerState state, String videoId);

  /** The screen moved to another video; null when it has none. */
  void onVideoChanged(String videoId);

  void onSubtitleTrackChanged(SubtitleTrack subtitleTrack);

  /** The queue or the position in it changed. */
  void onQueueChanged();

  void onRemoteError();
}
