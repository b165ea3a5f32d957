/*
 * Builds the live pane: it inflates a paged list, hands it to a LiveEventListController with a
 * channel-wrapped feed adapter, the app's GData client, error helper, navigator and a filter, then
 * starts one request for the featured live feed. The filter is the one place events are screened,
 * and an event passes only when its video is playable. Because the load sits in onCreateView, each
 * rebuilt view asks for the feed again.
 */
package com.google.android.youtube.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.GDataRequestFactory.LiveFeed;
import com.google.android.apps.youtube.core.model.LiveEvent;
import com.google.android.apps.youtube.core.ui.PagedListView;
import com.google.android.apps.youtube.core.utils.Filter;
import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.ui.ChannelListAdapter;
import com.google.android.youtube.app.ui.LiveEventListController;
import com.google.android.youtube.app.ui.PlayableVideoFilter;

/**
 * The featured live events, the ones on air marked LIVE; a tap watches the event.
 */
public class LiveFragment extends PaneFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // getYouTubeApplication reads host, which onAttach sets, so this only works once the fragment
    // is attached.
    YouTubeApplication application = getYouTubeApplication();
    PagedListView list = (PagedListView) inflater.inflate(R.layout.live_fragment, container, false);
    LiveEventListController controller = new LiveEventListController(host, list,
        ChannelListAdapter.wrap(host, AdapterFactory.createFeedAdapter(host,
            application.getChannelClient(), application.getImageClient(),
            application.getErrorHelper())),
        application.getGDataClient(), application.getErrorHelper(), host.getNavigator(),
        new Filter() {
          @Override
          public boolean accept(Object event) {
            // The cast assumes every item the controller filters is a LiveEvent; any other type
            // throws ClassCastException.
            return PlayableVideoFilter.isPlayable(((LiveEvent) event).video);
          }
        });
    // A one-element array, so only the featured feed is requested.
    controller.load(new GDataRequest[] {application.getGDataClient().getRequestFactory()
        .liveEventsRequest(LiveFeed.FEATURED)});
    return list;
  }

  @Override
  public String getTitle() {
    return getString(R.string.guide_live);
  }
}
