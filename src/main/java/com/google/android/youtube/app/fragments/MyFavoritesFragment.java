/*
 * Shows the signed-in account's favorite videos in a paged list whose rows carry a one-item menu
 * that removes a favorite. onCreate caches the host, GData client, error helper and authorizer.
 * onCreateView builds the menu, the video adapter and a VideoListController over the authenticated
 * page requester. onResume asks the authorizer for the account through FavoritesAuthCallback, and
 * removeFavorite sends the removal of one video with the stored account, reporting through
 * RemoveFavoriteCallback wrapped to the activity.
 */
package com.google.android.youtube.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.R;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.app.ui.VideoListController;

/**
 * The account's favorite videos, loaded once the account is signed in; a row's menu removes one.
 */
public class MyFavoritesFragment extends PaneFragment {

  WatchWhileActivity activity;
  /** The app's GData client. */
  GDataClient gdataClient;
  ErrorHelper notifier;
  UserAuthorizer userAuthorizer;
  /**
   * The account removeFavorite sends with each removal; this class only reads it, and passes it
   * unchecked, null included.
   */
  UserAuth userAuth;
  RendererListAdapter videoAdapter;
  VideoListController videosController;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The framework calls onAttach before onCreate, so host is set here and activity names the
    // same WatchWhileActivity.
    activity = host;
    gdataClient = getYouTubeApplication().getGDataClient();
    notifier = getYouTubeApplication().getErrorHelper();
    userAuthorizer = getYouTubeApplication().getUserAuthorizer();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.account_list_fragment, container, false);
    YouTubeApplication app = getYouTubeApplication();
    AnchoredPopupMenu menu = new AnchoredPopupMenu(host);
    menu.addItem(R.string.remove_from_favorites, new UnfavoriteVideoListener(this));
    videoAdapter = AdapterFactory.createVideoAdapter(host, app.getImageClient(), menu);
    // Uses the client and error helper cached in onCreate, so onCreate must have run first; the
    // two trailing constants tag plays with the playlist watch feature and the playlist-videos
    // analytics category.
    videosController = new VideoListController(host, (PagedListView) view.findViewById(R.id.account_list),
        videoAdapter, gdataClient.getAuthenticatedVideoPageRequester(), notifier, true,
        host.getNavigator(), false, WatchFeature.PLAYLISTS, app.getAnalytics(),
        Analytics.VideoCategory.PlaylistVideos);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs on every resume, so authorization is asked for again each time the pane comes back to
    // the front.
    userAuthorizer.authorize(host, new FavoritesAuthCallback(this, (byte) 0));
  }

  /**
   * Static and package-visible so the menu listener and callbacks can call it with the fragment;
   * the video's edit URI names the entry to remove, and the result comes back through a callback
   * wrapped to the activity.
   */
  static void removeFavorite(MyFavoritesFragment fragment, Video video) {
    fragment.gdataClient.removePlaylistVideo(video.editUri, fragment.userAuth,
        ActivityCallbacks.wrap(fragment.activity, new RemoveFavoriteCallback(fragment, video)));
  }

  @Override
  public String getTitle() {
    return getYouTubeApplication().getString(R.string.playlists_first_header);
  }
}
