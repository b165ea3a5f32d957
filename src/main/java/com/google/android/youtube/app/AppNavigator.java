package com.google.android.youtube.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.client.AdFormat;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.ParsedWatchUri;
import com.google.android.youtube.R;
import com.google.android.youtube.app.fragments.MyUploadsFragment;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptors;
import com.google.android.youtube.app.fragments.navigation.WatchDescriptor;
import com.google.android.youtube.app.honeycomb.SettingsActivity;

import java.text.ParseException;

/**
 * Takes the user where the app's screens ask: panes open in the activity; a watch plays in its
 * watch panel.
 */
public final class AppNavigator {

  private final WatchWhileActivity activity;
  private final Activity host;
  private int intentFlags;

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

  /** Signs the account in; the launcher's guide then shows the account's rows. */
  public void signIn() {
    final YouTubeApplication application = (YouTubeApplication) host.getApplication();
    application.getUserAuthorizer().authorize(host, new UserAuthCallback() {
      @Override
      protected void handleSuccess(UserAuth auth) {
        if (activity != null) {
          activity.onSignedIn();
        }
      }

      @Override
      protected void handleCancel() {
      }

      @Override
      protected void handleError(String account, Exception exception) {
        application.getErrorHelper().showError(exception);
      }
    });
  }

  public void openSettings() {
    host.startActivity(new Intent(host, SettingsActivity.class).addFlags(intentFlags));
  }

  public void watchVideo(String videoId, boolean mustAuthenticate, WatchFeature feature) {
    Bundle args = new Bundle();
    args.putString("video_id", videoId);
    watch(args, mustAuthenticate, feature);
  }

  /** Plays the video after an ad of the format (none when null). */
  public void watchVideo(String videoId, boolean mustAuthenticate, WatchFeature feature,
      AdFormat adFormat) {
    Bundle args = new Bundle();
    args.putString("video_id", videoId);
    args.putSerializable("ad_format", adFormat);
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

  /** Opens the artist's pane. */
  public void openArtist(String artistId) {
    activity.navigate(PaneDescriptors.forArtist(artistId));
  }

  /**
   * Watches a watch URI (a video, or several); one naming a playlist (list) opens the playlist's
   * pane, which plays it from the video; any other URI opens in the app that shows it.
   */
  public void openUri(Uri uri) {
    ParsedWatchUri watch;
    try {
      watch = ParsedWatchUri.parse(uri);
    } catch (ParseException notWatch) {
      host.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(intentFlags));
      return;
    }
    String playlistId = uri.isHierarchical() ? uri.getQueryParameter("list") : null;
    if (playlistId != null && activity != null) {
      activity.navigate(PaneDescriptors.forPlaylist(playlistId, watch.videoIds.get(0)));
      return;
    }
    Bundle args = new Bundle();
    args.putParcelable("watch_uri", uri);
    watch(args, false, WatchFeature.EXTERNAL_URL);
  }

  /** Opens the editor of an upload's title and privacy over the uploads pane. */
  public void editVideo(Video video) {
    MyUploadsFragment.EditVideoDialogFragment dialog =
        new MyUploadsFragment.EditVideoDialogFragment(video);
    dialog.setTargetFragment(
        activity.getSupportFragmentManager().findFragmentById(R.id.pane_container), 0);
    dialog.show(activity.getSupportFragmentManager(), "edit_video");
  }

  /** Opens the video's pane: its title and owner, and the videos related to it. */
  public void showVideoInfo(String videoId) {
    activity.navigate(PaneDescriptors.forRelated(videoId));
  }

  private void watch(Bundle args, boolean mustAuthenticate, WatchFeature feature) {
    args.putBoolean("authenticate", mustAuthenticate);
    args.putInt("feature", feature.ordinal());
    L.info("watch " + args);
    if (activity != null) {
      activity.watch(new WatchDescriptor(args));
    } else {
      host.startActivity(new Intent(host, WatchWhileActivity.class)
          .putExtra("watch", new WatchDescriptor(args)).addFlags(intentFlags));
    }
  }
}
