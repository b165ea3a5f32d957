/*
 * Turns a click on a playlist row into analytics tracking and playback of the owner's playlist
 * from that video.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.Analytics.VideoCategory;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Video;

final class PlaylistVideoClickListener implements OnVideoClickListener {
  final PlaylistHeaderController owner;

  PlaylistVideoClickListener(PlaylistHeaderController owner) {
    this.owner = owner;
  }

  @Override
  public void onVideoClicked(Video video, int position) {
    // The reported position is shifted down by one, so a click at position 1 tracks and plays
    // index 0.
    int index = position - 1;
    owner.analytics.trackVideoClick(VideoCategory.PlaylistVideos, index);
    owner.navigator.playPlaylist(owner.playlistUri, index, false, WatchFeature.PLAYLISTS);
  }
}
