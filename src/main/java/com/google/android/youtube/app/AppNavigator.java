package com.google.android.youtube.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptors;

/**
 * Takes the user where the app's screens ask: panes open in the activity; a watch is kept as the
 * request for the watch page, by the arguments that page reads.
 */
public final class AppNavigator {

  private final WatchWhileActivity activity;
  private final Activity host;
  private int intentFlags;
  /** The last watch asked for. */
  Bundle watchRequest;

  AppNavigator(WatchWhileActivity activity) {
    this.activity = activity;
    this.host = activity;
  }

  /** A navigator for a screen of its own, such as pairing: it opens the app's other screens. */
  public AppNavigator(Activity host) {
    this.activity = null;
    this.host = host;
  }

  /** The next screen opened replaces the screens above it in the task. */
  public void clearTop() {
    intentFlags |= Intent.FLAG_ACTIVITY_CLEAR_TOP;
  }

  /** After a TV is paired: the watch-while screen, whose videos now play on the TV. */
  public void goToPostPairing() {
    host.startActivity(new Intent(host, WatchWhileActivity.class).addFlags(intentFlags));
  }

  public void goBack() {
    host.finish();
  }

  public void watchVideo(String videoId, boolean mustAuthenticate, WatchFeature feature) {
    Bundle args = new Bundle();
    args.putString("video_id", videoId);
    watch(args, mustAuthenticate, feature);
  }

  /** Plays the playlist from the video at position (0 is the first). */
  public void playPlaylist(Uri playlistUri, int position, boolean mustAuthenticate,
      WatchFeature feature) {
    Bundle args = new Bundle();
    args.putParcelable("playlist_uri", playlistUri);
    args.putInt("playlist_start_position", position);
    watch(args, mustAuthenticate, feature);
  }

  public void openPlaylist(Uri playlistUri, boolean mustAuthenticate) {
    activity.navigate(PaneDescriptors.forPlaylist(playlistUri, mustAuthenticate));
  }

  /** Opens the channel whose profile is at channelUri. */
  public void showChannel(Uri channelUri) {
    activity.navigate(PaneDescriptors.forChannel(channelUri));
  }

  /** Opens the video's pane: its title and owner, and the videos related to it. */
  public void showVideoInfo(String videoId) {
    activity.navigate(PaneDescriptors.forRelated(videoId));
  }

  private void watch(Bundle args, boolean mustAuthenticate, WatchFeature feature) {
    args.putBoolean("authenticate", mustAuthenticate);
    args.putInt("feature", feature.ordinal());
    L.info("watch " + args);
    watchRequest = args;
  }
}
