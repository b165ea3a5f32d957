/*
 * Routes taps in the guide list to navigation. A position with a pane key in itemKeys opens that
 * pane. Otherwise the position is compared against the fragment's fixed row positions, and then
 * against the subscription adapter. A position that matches nothing does nothing.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptors;

final class GuideItemClickListener implements AdapterView.OnItemClickListener {
  final GuideFragment fragment;

  GuideItemClickListener(GuideFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Keyed items open their pane directly; the rest are matched by their fixed guide position.
    String paneKey = (String)this.fragment.itemKeys.get(position);
    // A key wins over every position check below, so a keyed row never reaches them.
    if (paneKey != null) {
      this.fragment.navigator.navigate(PaneDescriptors.forKey(paneKey));
    } else if (position == this.fragment.channelPosition) {
      this.fragment.navigator.openChannel();
    } else if (position == this.fragment.myVideosPosition) {
      this.fragment.navigator.navigate(PaneDescriptors.myVideos());
    } else if (position == this.fragment.myVideosFeedPosition) {
      this.fragment.navigator.navigate(PaneDescriptors.myVideosFeed());
    } else if (position == this.fragment.myChannelsFeedPosition) {
      this.fragment.navigator.navigate(PaneDescriptors.myChannelsFeed());
    } else if (position == this.fragment.myPlaylistsPosition) {
      this.fragment.navigator.navigate(PaneDescriptors.myPlaylists());
    } else if (position == this.fragment.mySubscriptionsPosition) {
      this.fragment.navigator.navigate(PaneDescriptors.mySubscriptions());
    } else if (position == this.fragment.watchHistoryPosition) {
      this.fragment.navigator.navigate(PaneDescriptors.watchHistory());
    } else if (position == this.fragment.subscriptionsHeaderPosition) {
      this.fragment.navigator.navigate(PaneDescriptors.searchHistory());
    } else if (position == this.fragment.favoritesPosition) {
      this.fragment.navigator.navigate(PaneDescriptors.favorites());
    } else if (position == this.fragment.musicFeaturedPosition) {
      this.fragment.navigator.navigate(PaneDescriptors.musicFeatured());
    } else if (position == this.fragment.musicStationPosition) {
      this.fragment.navigator.navigate(PaneDescriptors.musicStation());
    } else if (position == this.fragment.musicNearMePosition) {
      this.fragment.navigator.navigate(PaneDescriptors.musicNearMe());
    } else if (position < this.fragment.subscriptionAdapter.getCount()) {
      Subscription subscription = (Subscription)this.fragment.subscriptionAdapter.getItem(position);
      if (subscription != null) {
        this.fragment.navigator.navigate(PaneDescriptors.forChannel(subscription.channelUri));
      }
    }
  }
}
