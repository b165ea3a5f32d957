/*
 * Builds the home feed pane as a paged list that starts invisible. onCreateView makes the list,
 * its card adapter and item click listener, then a HomeFeedPagedView starts loading pages of
 * PAGE_SIZE items for the default locale's country. The list is returned still hidden. feedView
 * keeps it so that hideContent can later set it to GONE.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.adapter.activity.ActivityAdapterFactory;
import com.google.android.youtube.app.fragments.PaneFragment;
import com.google.android.youtube.app.ui.ActivityCardHelper;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The home feed pane: the activity cards of the account's home, shown once the first page is in;
 * a tap on a card watches its video.
 */
public final class HomeFeedPanel extends PaneFragment {

  /**
   * Handed to HomeFeedPagedView as the number of feed items per page.
   */
  private static final int PAGE_SIZE = 10;

  /** The controllers the pane holds, by their class. */
  final Map<Class, Object> controllers = new HashMap<Class, Object>();
  View feedView;
  RendererListAdapter homeFeedAdapter;
  Analytics analytics;
  ActivityCardHelper mastheadTracker;
  AppNavigator navigator;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    YouTubeApplication application = getYouTubeApplication();
    analytics = application.getAnalytics();
    mastheadTracker = new ActivityCardHelper(analytics);
    // host must be attached here; the navigator, list and adapter are all built on it.
    navigator = host.getNavigator();
    PagedListView list = new PagedListView(host, null);
    feedView = list;
    // INVISIBLE keeps the list laid out but unseen until the feed is in; GONE, set by hideContent,
    // also gives up its space.
    feedView.setVisibility(View.INVISIBLE);
    homeFeedAdapter = ActivityAdapterFactory.createAdapter(host, application.getImageClient(), host,
        mastheadTracker, application.getPrefetchManager(), new AnchoredPopupMenu(host), null);
    list.setOnItemClickListener(new HomeFeedItemClickListener(this));
    new HomeFeedPagedView(this, host, list, homeFeedAdapter, application.getErrorHelper(),
        application.getApiRequests(), PAGE_SIZE, Locale.getDefault().getCountry()).load();
    return feedView;
  }

  @Override
  public String getTitle() {
    return host.getString(R.string.guide_home_feed);
  }

  static void hideContent(HomeFeedPanel panel) {
    // feedView is null until onCreateView has run, so this holds only for a pane whose view
    // exists.
    panel.feedView.setVisibility(View.GONE);
  }
}
