/*
 * Receives the playlist request result for a PlaylistHeaderController and writes it into the
 * owner's shared fields and host callbacks; when the owner has no callbacks attached, both success
 * and failure are ignored.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.youtube.R;

final class PlaylistLoadCallback implements AsyncCallback {
  final PlaylistHeaderController owner;

  PlaylistLoadCallback(PlaylistHeaderController owner) {
    this.owner = owner;
  }

  @Override
  public void onError(Object request, Exception e) {
    if (owner.callbacks != null) {
      owner.callbacks.clear();
      // A failure clears the host and empties the header title.
      owner.titleView.setText(null);
    }
  }

  @Override
  public void onResult(Object request, Object response) {
    Playlist playlist = (Playlist) response;

    if (owner.callbacks != null) {
      owner.callbacks.setTitle(playlist.title);
      owner.callbacks.setSubtitle((String) null);
      owner.titleView.setText(owner.resources.getQuantityString(R.plurals.video_count,
          playlist.size, playlist.size));

      // Storing the size lets later setSelectedIndex calls show the status. If a video was already
      // selected, for example index 0 of 12, the status is formatted here with 1 and 12. Nothing
      // is stored when no callbacks are attached.
      owner.videoCount = playlist.size;
      if (owner.selectedIndex >= 0) {
        owner.callbacks.setStatus(owner.resources.getString(R.string.video_selected,
            owner.selectedIndex + 1, playlist.size));
      }

      owner.callbacks.onLoaded();
    }
  }
}
