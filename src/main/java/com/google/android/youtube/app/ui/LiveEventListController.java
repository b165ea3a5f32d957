/*
 * Drives a paged feed of live events: the base controller fetches pages through the client's
 * live-events requester, and this class decides which events are kept and what a click does. Each
 * event passes through the injected Filter. Clicking an event starts watching its video through
 * the AppNavigator with the LIVE watch feature. Clicks arrive through the ChannelListAdapter,
 * whose inner adapter is kept as a fallback source of items.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.BaseListAdapter;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.LiveEvent;
import com.google.android.apps.youtube.core.ui.BaseFeedListController;
import com.google.android.apps.youtube.core.ui.PagedView;
import com.google.android.apps.youtube.core.utils.Filter;
import com.google.android.youtube.app.AppNavigator;

public final class LiveEventListController extends BaseFeedListController
    implements OnItemClickListener {
  private final AppNavigator navigator;
  private final Filter filter;
  private final BaseListAdapter adapter;

  public LiveEventListController(Activity activity, PagedView pagedView,
      ChannelListAdapter channelListAdapter, GDataClient requester, ErrorHelper errorReporter,
      AppNavigator navigator, Filter filter) {
    super(activity, pagedView, channelListAdapter, requester.getLiveEventsRequester(),
        errorReporter);
    this.navigator = navigator;
    this.filter = filter;

    channelListAdapter.setOnItemClickListener(this);
    adapter = channelListAdapter.getAdapter();
  }

  @Override
  public boolean accept(Object data) {
    // Every item must be a LiveEvent; the injected filter alone decides whether it is kept.
    LiveEvent event = (LiveEvent) data;
    return filter.accept(event);
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Items are read from the clicked view's adapter when one is given, otherwise from the inner
    // adapter; positions at or past its count and null items are ignored.
    Adapter adapter = adapterView != null ? adapterView.getAdapter() : this.adapter;
    if (position < adapter.getCount()) {
      LiveEvent liveEvent = (LiveEvent) adapter.getItem(position);
      if (liveEvent != null) {
        navigator.watchVideo(liveEvent.video.id, false, WatchFeature.LIVE);
      }
    }
  }
}
