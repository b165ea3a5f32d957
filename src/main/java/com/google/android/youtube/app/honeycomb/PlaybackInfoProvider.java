package com.google.android.youtube.app.honeycomb;

import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.apps.youtube.core.model.Video;

/**
 * Tells what the watch page plays: the video, where it is in it (ms) and how it is watched.
 */
public interface PlaybackInfoProvider {

  Video getCurrentVideo();

  int getCurrentPosition();

  WatchFeature getWatchFeature();

  SubtitleTrack getSubtitleTrack();

  String getVideoId();
}
