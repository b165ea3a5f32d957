/*
 * Shows the signed-in account's Watch later videos in a paged list whose rows have a remove entry.
 * It follows the same order of calls as WatchHistoryFragment: services cached in onCreate, list
 * and menu built in onCreateView with nothing loaded, and authorization again at each onResume
 * through a WatchLaterAuthCallback. The list is driven by a WatchLaterPagedAdapter that also gets
 * this fragment. removeFromWatchLater sends the video's editUri with the userAuth field.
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
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;

/**
 * The account's Watch later videos, loaded once the account is signed in; a row's menu removes
 * one. The prefetch service hears of each change.
 */
public class WatchLaterFragment extends PaneFragment {

  YouTubeApplication application;
  GDataClient gdataClient;
  ErrorHelper errorHelper;
  UserAuthorizer userAuthorizer;
  /**
   * Not assigned in this class; the value held when a row is removed is the one sent.
   */
  UserAuth userAuth;
  RendererListAdapter watchLaterAdapter;
  WatchLaterPagedAdapter watchLaterController;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    application = getYouTubeApplication();
    gdataClient = application.getGDataClient();
    errorHelper = application.getErrorHelper();
    userAuthorizer = application.getUserAuthorizer();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The same layout as the watch history pane, but its action button is left as the layout has
    // it.
    View view = inflater.inflate(R.layout.account_list_fragment, container, false);
    AnchoredPopupMenu menu = new AnchoredPopupMenu(host);
    menu.addItem(R.string.remove_from_watch_later, new WatchLaterRemoveListener(this));
    watchLaterAdapter = AdapterFactory.createVideoAdapter(host, application.getImageClient(), menu);
    // Unlike the other panes, the controller is given this fragment as its first argument.
    watchLaterController = new WatchLaterPagedAdapter(this, host,
        (PagedListView) view.findViewById(R.id.account_list), watchLaterAdapter,
        gdataClient.getAuthenticatedVideoPageRequester(), errorHelper, true, host.getNavigator(),
        false, WatchFeature.PLAYLISTS, application.getAnalytics(),
        Analytics.VideoCategory.PlaylistVideos);
    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs at every resume, so coming back to the pane asks for the account again.
    userAuthorizer.authorize(host, new WatchLaterAuthCallback(this, (byte) 0));
  }

  /**
   * The result goes to a WatchLaterAddCallback for this fragment and the video, wrapped for the
   * host.
   */
  static void removeFromWatchLater(WatchLaterFragment fragment, Video video) {
    fragment.gdataClient.removePlaylistVideo(video.editUri, fragment.userAuth,
        ActivityCallbacks.wrap(fragment.host, new WatchLaterAddCallback(fragment, video)));
  }

  @Override
  public String getTitle() {
    // The title is read through the application, not the fragment.
    return application.getString(R.string.playlists_second_header);
  }
}
