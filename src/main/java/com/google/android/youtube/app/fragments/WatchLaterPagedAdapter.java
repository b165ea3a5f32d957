/*
 * Video list controller for the watch later feed that also triggers prefetching. Its constructor
 * forwards the activity, view, adapter, requester, navigator, feature and analytics to
 * VideoListController. After the base class handles each batch of loaded items, it asks
 * PrefetchService to start.
 */
package com.google.android.youtube.app.fragments;

import android.app.Activity;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.ListItemAdapter;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.ui.PagedView;
import com.google.android.youtube.app.AppNavigator;
import com.google.android.youtube.app.prefetch.PrefetchService;
import com.google.android.youtube.app.ui.VideoListController;

import java.util.List;

final class WatchLaterPagedAdapter extends VideoListController {
   final WatchLaterFragment fragment;

   WatchLaterPagedAdapter(WatchLaterFragment fragment, Activity activity, PagedView pagedView, ListItemAdapter adapter, Requester requester, ErrorHelper errorHelper, boolean firstOption, AppNavigator navigator, boolean secondOption, WatchFeature feature, Analytics analytics, Analytics.VideoCategory category) {
      super(activity, pagedView, adapter, requester, errorHelper, true, navigator, true, feature, analytics, category);
      this.fragment = fragment;
   }

   @Override
   protected final void onItemsLoaded(GDataRequest request, List items) {
      // The base handling runs first, so prefetch is requested only after it returns without
      // throwing.
      super.onItemsLoaded(request, items);
      // The context comes from the base class's activity field, not from the fragment.
      PrefetchService.startIfPossible(super.activity);
   }
}
