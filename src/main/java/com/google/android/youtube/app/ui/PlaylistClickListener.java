package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.model.Playlist;

/**
 * Defines the interface to a {@link PlaylistListController#onItemClick} handler.
 */
public interface PlaylistClickListener {
  /**
   * Called when a playlist item has been clicked.
   *
   * @param playlist The playlist that was clicked
   */
  void onPlaylistClick(Playlist playlist);
}
