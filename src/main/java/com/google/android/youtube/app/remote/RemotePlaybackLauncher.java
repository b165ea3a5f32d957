package com.google.android.youtube.app.remote;

import android.app.Activity;
import android.net.Uri;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.client.YouTubeClient;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.app.loader.FeedLoader;

import java.util.List;

/**
 * Class to encapsulate various logic for making a remote player play a video. Typically players
 * will need to perform auth or request paging before making the player load. This class handles
 * all of this.
 */
public final class RemotePlaybackLauncher {

  private final RemoteControlManager controlManager;
  private final YouTubeClient client;
  private final Activity activity;
  final ErrorHelper errorHelper;

  public RemotePlaybackLauncher(Activity activity, YouTubeClient client,
      RemoteControlManager controlManager, ErrorHelper errorHelper) {
    this.controlManager = Preconditions.checkNotNull(controlManager);
    this.client = Preconditions.checkNotNull(client);
    this.activity = Preconditions.checkNotNull(activity);
    this.errorHelper = Preconditions.checkNotNull(errorHelper);
  }

  /**
   * Plays a feed. This will do auth as needed in order to get the feed.
   * @param feedUri the uri of the feed to load
   * @param initialIndex the index to play within the feed
   * @param auth the authentication to make the request with
   * @param callback the callback that will be informed with the list of video ids that are
   *     actually loaded
   */
  public final void launchPlaylist(Uri feedUri, int initialIndex, UserAuth auth, AsyncCallback callback) {
    // With no remote control connected this does nothing, and the callback is never invoked.
    if (controlManager.getRemoteControl() != null) {
      // A null auth selects the anonymous feed requester; any non-null auth uses the authenticated
      // one.
      Requester requester = (auth == null)
          ? client.getFeedRequester() : client.getAuthenticatedFeedRequester();
      // Feed playback is always tagged as WatchFeature.PLAYLISTS. The callback is bound to
      // whichever control is current at this moment.
      AsyncCallback pageLoadCallback = new PageLoadCallback(this, controlManager.getRemoteControl(),
          initialIndex, WatchFeature.PLAYLISTS, callback);
      // Results reach PageLoadCallback through a wrapper bound to the activity.
      AsyncCallback wrapper = ActivityCallbacks.wrap(activity, pageLoadCallback);
      FeedLoader loader = new FeedLoader(client, requester, activity, wrapper, auth);
      loader.load(feedUri);
    }
  }

  /**
   * This will cause this launcher to perform batch loading in order to play to the screen
   * @param videoIds the list of videos to play
   * @param initialIndex the index of the video that is to be played
   * @param callback the callback that will be informed with the list of video ids that are
   *     actually loaded
   */
  public final void launchVideos(List videoIds, int initialIndex, WatchFeature feature,
      AsyncCallback callback) {
    RemoteControl remoteControl = controlManager.getRemoteControl();
    if (remoteControl != null) {
      // The queue goes to the control captured here, even if another one becomes current before
      // the batch returns.
      BatchPlayCallback batchPlayCallback = new BatchPlayCallback(this, initialIndex, remoteControl,
          feature, callback);
      AsyncCallback wrapper = ActivityCallbacks.wrap(activity, batchPlayCallback);
      // The id list is the request object; BatchPlayCallback casts it back to a List.
      client.getVideoBatchRequester().request(videoIds, wrapper);
    }
  }
}
