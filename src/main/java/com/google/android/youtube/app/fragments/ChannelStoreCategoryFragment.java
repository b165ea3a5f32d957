/*
 * Shows a paged grid of channel profiles for a category or for the signed-in user. onCreate reads
 * the arguments and the data client. onCreateView builds the channel store adapter, a
 * PagedController that fetches pages for it, and a ColumnRowAdapter that lays the same items out
 * two to a row for the list. A category loads its first request at once. The user's channels wait
 * on authorization through ChannelStoreAuthCallback, which holds this fragment. Taps map back to
 * the adapter's item to open its channel.
 */
package com.google.android.youtube.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.ui.PagedController;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.ChannelStoreAdapter;
import com.google.android.youtube.app.adapter.ColumnRowAdapter;
import com.google.android.youtube.app.adapter.ItemClickListener;
import com.google.android.youtube.app.ui.AccountHelper;

/**
 * The channel store: the channels of a category ("category"), or, once the account has signed in,
 * those offered to it ("for_user"), in cells two to a row, each with its subscribe button. A tap
 * on a cell opens its channel.
 */
public class ChannelStoreCategoryFragment extends PaneFragment implements ItemClickListener {

  /**
   * Cells per list row, passed to ColumnRowAdapter along with the spacing dimension.
   */
  private static final int COLUMNS = 2;

  boolean forUser;
  String category;
  GDataClient gdataClient;
  PagedController channelsController;
  private ChannelStoreAdapter adapter;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    gdataClient = getYouTubeApplication().getGDataClient();
    // Missing arguments read as false and null, so a fragment with no for_user takes the category
    // path.
    forUser = getArguments().getBoolean("for_user");
    category = getArguments().getString("category");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    YouTubeApplication application = getYouTubeApplication();
    UserAuthorizer userAuthorizer = application.getUserAuthorizer();
    PagedListView list =
        (PagedListView) inflater.inflate(R.layout.channel_store_fragment, container, false);
    adapter = AdapterFactory.createChannelStoreAdapter(host, application.getAnalytics(),
        application.getChannelClient(), userAuthorizer, application, host.getNavigator(),
        application.getPreferences(), application.getImageClient(),
        new AccountHelper(userAuthorizer), host);
    // The controller is handed the adapter, and the grid below wraps that same adapter.
    channelsController = new PagedController(host, list, adapter,
        gdataClient.getUserProfilePageRequester(), application.getErrorHelper()) {
    };
    ColumnRowAdapter cells = new ColumnRowAdapter(adapter, inflater, adapter, COLUMNS,
        getResources().getDimensionPixelSize(R.dimen.channel_store_spacing));
    cells.setOnItemClickListener(this);
    list.setAdapter(cells);
    if (forUser) {
      // The load for the user is left to the authorization callback, which holds this fragment.
      userAuthorizer.authorize(host, new ChannelStoreAuthCallback(this, (byte) 0));
    } else {
      // A category's channels are public: they show signed out too.
      channelsController.load(new GDataRequest[] {
          gdataClient.getRequestFactory().categoryChannelsRequest(category)});
    }
    return list;
  }

  @Override
  public void onItemClick(int position) {
    // The position indexes the channel adapter, and its item must be a UserProfile.
    host.getNavigator().showChannel(((UserProfile) adapter.getItem(position)).uri);
  }

  @Override
  public String getTitle() {
    return getString(R.string.guide_channel_store);
  }
}
