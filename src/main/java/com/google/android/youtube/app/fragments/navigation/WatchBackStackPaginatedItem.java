package com.google.android.youtube.app.fragments.navigation;

import com.google.android.apps.youtube.core.player.Director;

/**
 * A playlist watch left for another one, with the playlist position it was at.
 */
public final class WatchBackStackPaginatedItem extends WatchBackStackItem {

  public final int playlistPosition;

  WatchBackStackPaginatedItem(WatchDescriptor descriptor, Director.DirectorState directorState,
      int playlistPosition) {
    super(descriptor, directorState);
    this.playlistPosition = playlistPosition;
  }
}
