/*
 * Click handler that asks the host's navigator to play the fragment's playlist from index 0. It
 * passes the fragment's authentication flag and tags the playback with the PLAYLISTS feature.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

import com.google.android.apps.youtube.core.client.WatchFeature;

final class PlayPlaylistClickListener implements View.OnClickListener {
  final PlaylistFragment fragment;

  PlayPlaylistClickListener(PlaylistFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.host.getNavigator().playPlaylist(this.fragment.playlistUri, 0, this.fragment.mustAuthenticate, WatchFeature.PLAYLISTS);
  }
}
