/*
 * Reports the owning PlaylistHeaderController's current selectedIndex on each call, so adapter
 * rows see -1 until a video is selected.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.app.adapter.CurrentPositionProvider;

final class PlaylistIndexProvider implements CurrentPositionProvider {
  final PlaylistHeaderController owner;

  PlaylistIndexProvider(PlaylistHeaderController owner) {
    this.owner = owner;
  }

  @Override
  public int getCurrentPosition() {
    return owner.selectedIndex;
  }
}
