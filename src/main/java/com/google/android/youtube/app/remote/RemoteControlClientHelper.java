/*
 * Mirrors remote playback in the system media controls through one RemoteControlClient, which is
 * created and registered with the audio manager on first use. Every public method goes through
 * client(), so the methods work in any order, and reset stops playback and clears the metadata
 * while the client stays registered.
 */
package com.google.android.youtube.app.remote;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;

/**
 * Shows what the remote screen plays in the system's media controls through a
 * {@link RemoteControlClient}; its transport buttons send the same broadcasts as the
 * notification's.
 */
public final class RemoteControlClientHelper extends RemoteClientHelper {

  private final Context context;
  private RemoteControlClient client;

  public RemoteControlClientHelper(Context context) {
    this.context = context;
  }

  /** The client, registered with the system when first needed. */
  private RemoteControlClient client() {
    if (client == null) {
      // Media-button presses reach the app as this play/pause broadcast, sent with request code 0.
      client = new RemoteControlClient(PendingIntent.getBroadcast(context, 0,
          new Intent("com.google.android.youtube.action.remote_playpause"),
          PendingIntent.FLAG_IMMUTABLE));
      ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
          .registerRemoteControlClient(client);
    }
    return client;
  }

  @Override
  public void setPlayerState(RemoteControl.RemotePlayerState state) {
    switch (state) {
      case PLAYING:
        client().setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        break;
      case PAUSED:
        client().setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
        break;
      case BUFFERING:
        client().setPlaybackState(RemoteControlClient.PLAYSTATE_BUFFERING);
        break;
      case ERROR:
        client().setPlaybackState(RemoteControlClient.PLAYSTATE_ERROR);
        break;
      // ENDED, ADVERTISEMENT and UNCONFIRMED have no matching system state, so they show as
      // stopped.
      default:
        client().setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
        break;
    }
  }

  @Override
  public void updateControls(boolean hasTracks, boolean canSkipPrevious, boolean canSkipNext) {
    // Each capability adds its own key flag; e.g. tracks with only a next video give PLAY_PAUSE |
    // NEXT, and no tracks with no skips give 0.
    client().setTransportControlFlags(
        (hasTracks ? RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE : 0)
        | (canSkipPrevious ? RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS : 0)
        | (canSkipNext ? RemoteControlClient.FLAG_KEY_MEDIA_NEXT : 0));
  }

  @Override
  public void setMetadata(String title, Bitmap bitmap) {
    // Passing true drops the earlier metadata first, so only this title and artwork remain.
    client().editMetadata(true)
        .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, title)
        .putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, bitmap)
        .apply();
  }

  @Override
  public void reset() {
    client().setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
    // An edit started with true and given no values empties the metadata shown.
    client().editMetadata(true).apply();
  }
}
