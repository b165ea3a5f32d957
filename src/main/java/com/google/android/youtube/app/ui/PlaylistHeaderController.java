/*
 * Builds a paged list whose header shows a playlist's video count and a shuffle button. It fills
 * the list by starting two requests for the current playlist URI: one for the playlist itself,
 * answered in PlaylistLoadCallback, and one for its videos, loaded by a VideoListController.
 * Package-private fields are shared with helper classes: PlaylistLoadCallback writes videoCount
 * and the header title, PlaylistIndexProvider reads selectedIndex to mark the current row,
 * ShuffleButtonListener toggles the button and PlaylistVideoClickListener starts playback. Nothing
 * loads until setCallbacks supplies the host callbacks, and clearCallbacks detaches them so late
 * results are dropped.
 */
package com.google.android.youtube.app.ui;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;

/**
 * Shows the loaded playlist's details and a shuffle button above the playlist's videos.
 */
public final class PlaylistHeaderController {

  private final YouTubeActivity activity;
  private final GDataClient requestService;
  final AppNavigator navigator;
  final Analytics analytics;
  final ShuffleStateListener shuffleListener;
  private final PagedListView listView;
  private final FrameLayout headerView;
  final TextView titleView;
  final ImageView shuffleButton;
  private final RendererListAdapter adapter;

  private final VideoListController videoList;
  private final PlaylistLoadCallback playlistCallback;

  PlaylistHeaderCallbacks callbacks;
  Uri playlistUri;
  /**
   * Index of the selected video, or -1 when none is selected; reset on every URI change.
   */
  int selectedIndex = -1;
  final Resources resources;
  /**
   * Set only once the playlist response arrives; 0 means the count is not yet known and suppresses
   * the status text.
   */
  int videoCount;

  public PlaylistHeaderController(YouTubeActivity activity, ShuffleStateListener callback) {
    YouTubeApplication application = (YouTubeApplication) activity.getApplication();
    this.activity = activity;
    this.requestService = application.getGDataClient();
    this.resources = activity.getResources();
    this.navigator = activity.getNavigator();
    this.analytics = application.getAnalytics();
    this.shuffleListener = callback;

    LayoutInflater layoutInflater = activity.getLayoutInflater();
    this.listView = (PagedListView) layoutInflater.inflate(R.layout.playlist_with_header, null);

    headerView = (FrameLayout) layoutInflater.inflate(R.layout.playlist_header, listView, false);
    listView.addHeader(headerView);
    listView.setDivider(layoutInflater.inflate(R.layout.divider_generic, null));

    titleView = (TextView) headerView.findViewById(R.id.channel_playlist_info);
    shuffleButton = (ImageView) headerView.findViewById(R.id.button_shuffle);
    shuffleButton.setOnClickListener(new ShuffleButtonListener(this));

    adapter = AdapterFactory.createActivityAdapter(activity, application.getImageClient(),
        application.getConfig(), new PlaylistIndexProvider(this), null);
    videoList = new VideoListController(activity, listView,
        adapter, requestService.getVideoPageRequester(),
        application.getErrorHelper(), true, new PlaylistVideoClickListener(this));

    playlistCallback = new PlaylistLoadCallback(this);
  }

  /**
   * Set the callbacks to update state and initiate loading.
   */
  public void setCallbacks(PlaylistHeaderCallbacks callbacks) {
    this.callbacks = Preconditions.checkNotNull(callbacks);
    loadPlaylist();
  }

  public void clearCallbacks() {
    this.callbacks = null;
  }

  private void loadPlaylist() {
    if (callbacks != null) {
      // The host is shown only while a URI is set, and the shuffle button is reset to unselected
      // on each load without notifying the shuffle listener.
      callbacks.setVisible(playlistUri != null);
      shuffleButton.setSelected(false);

      if (playlistUri != null) {
        // Host state and old videos are cleared before the new requests start, so rows from a
        // previous playlist never mix with the new ones.
        callbacks.clear();

        videoList.clear();

        requestService.requestPlaylist(playlistUri,
            ActivityCallbacks.wrap(activity, playlistCallback));
        videoList.load(new GDataRequest[] {
            requestService.getRequestFactory().getPlaylistVideosRequest(playlistUri, 18)});

        callbacks.setContentView(listView);
      }
    }
  }

  public void setPlaylistUri(Uri uri) {
    // Uris are compared by reference, so only the same instance counts as unchanged. A change
    // resets the selection and count and reloads, while repeating a non-null URI only re-reports
    // the current shuffle state.
    if (this.playlistUri != uri) {
      this.playlistUri = uri;
      selectedIndex = -1;
      videoCount = 0;
      loadPlaylist();
    } else if (uri != null) {
      shuffleListener.onShuffleChanged(shuffleButton.isSelected());
    }
  }

  public void setSelectedIndex(int selectedIndex) {
    this.selectedIndex = selectedIndex;

    // Refreshing the adapter lets rows re-read the selection through PlaylistIndexProvider. With
    // selectedIndex 2 and videoCount 10 the status is formatted with 3 and 10; before the count is
    // known, PlaylistLoadCallback sets the status when the playlist arrives.
    adapter.notifyDataSetChanged();
    listView.setSelectedPosition(selectedIndex);

    if (videoCount > 0 && callbacks != null) {
      callbacks.setStatus(resources.getString(R.string.video_selected,
          this.selectedIndex + 1, videoCount));
    }
  }
}
