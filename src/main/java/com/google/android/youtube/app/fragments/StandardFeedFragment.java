/*
 * Shows one standard video feed, named by the "feed" argument, in a paged list narrowed by a time
 * filter spinner. onCreate turns the name into a StandardFeed with valueOf, so a name that is not
 * a constant throws IllegalArgumentException. onCreateView builds the list controller and the
 * spinner and then loads the TODAY feed directly. Each later choice comes back through
 * onValueSelected, which reloads the controller with a single request for this feed and the chosen
 * time.
 */
package com.google.android.youtube.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.GDataRequestFactory.StandardFeed;
import com.google.android.apps.youtube.core.async.GDataRequestFactory.TimeFilter;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.app.ui.FilterSpinnerController;
import com.google.android.youtube.app.ui.SelectionListener;
import com.google.android.youtube.app.ui.VideoListController;

/**
 * A standard feed ("feed", a StandardFeed name) over the time the filter above it picks, today
 * at first; another choice loads the feed again.
 */
public class StandardFeedFragment extends PaneFragment implements SelectionListener {

  /**
   * getTitle indexes this by feed.ordinal(), so its order has to follow the declaration order of
   * StandardFeed; the constant with ordinal 2 gets guide_most_viewed, and an ordinal of 5 or more
   * would be out of range.
   */
  private static final int[] TITLES = {R.string.guide_top_rated, R.string.guide_top_favorites,
      R.string.guide_most_viewed, R.string.guide_most_discussed, R.string.guide_most_popular};

  private StandardFeed feed;
  private GDataClient client;
  private VideoListController videosController;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // PaneDescriptors.forKey stores feed.name(), the exact constant name that valueOf needs.
    feed = StandardFeed.valueOf(getArguments().getString("feed"));
    client = getYouTubeApplication().getGDataClient();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    YouTubeApplication application = getYouTubeApplication();
    View view = inflater.inflate(R.layout.standard_feed_fragment, container, false);
    PagedListView list = (PagedListView) view.findViewById(R.id.standard_feed_list);
    videosController = new VideoListController(host, list,
        AdapterFactory.createVideoAdapter(host, application.getImageClient(),
            new AnchoredPopupMenu(host)),
        client.getVideoPageRequester(), application.getErrorHelper(), false, host.getNavigator(),
        false, WatchFeature.NO_FEATURE, application.getAnalytics(),
        Analytics.VideoCategory.StandardFeed);
    // This fragment is the spinner's SelectionListener, so each choice arrives in onValueSelected.
    FilterSpinnerController.create(host, this, TimeFilter.TODAY,
        (Spinner) view.findViewById(R.id.time_filter), R.string.time_filter);
    // The first load is started here with the same value the spinner starts on.
    onValueSelected(TimeFilter.TODAY);
    return view;
  }

  @Override
  public void onValueSelected(Enum time) {
    // The cast holds because the spinner was created with TimeFilter values; each call replaces
    // the list's contents with a new one-request load.
    videosController.load(new GDataRequest[] {
        client.getRequestFactory().standardFeedRequest(feed, (TimeFilter) time)});
  }

  @Override
  public String getTitle() {
    return getString(TITLES[feed.ordinal()]);
  }
}
