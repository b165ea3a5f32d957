package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptors;

/**
 * Turns a tap on a guide row into navigation. The checks run in order and the first match wins, so
 * a keyed item takes precedence over any fixed position it may share.
 */
final class GuideItemClickListener implements AdapterView.OnItemClickListener {
  final GuideFragment fragment;

  GuideItemClickListener(GuideFragment paramGuideFragment) {
    this.fragment = paramGuideFragment;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    // Keyed items open their pane directly; the rest are matched by their fixed guide position.
    String str = (String)this.fragment.itemKeys.get(paramInt);
    // A non-null key means the row was registered by key, and its pane is resolved from that key
    // alone.
    if (str != null) {
      this.fragment.navigator.navigate(PaneDescriptors.forKey(str));
    } else if (paramInt == this.fragment.navPosition1) {
      this.fragment.navigator.openChannel();
    } else if (paramInt == this.fragment.navPosition2) {
      this.fragment.navigator.navigate(PaneDescriptors.myVideos());
    } else if (paramInt == this.fragment.navPosition3) {
      this.fragment.navigator.navigate(PaneDescriptors.myVideosFeed());
    } else if (paramInt == this.fragment.navPosition4) {
      this.fragment.navigator.navigate(PaneDescriptors.myChannelsFeed());
    } else if (paramInt == this.fragment.navPosition5) {
      this.fragment.navigator.navigate(PaneDescriptors.myPlaylists());
    } else if (paramInt == this.fragment.navPosition6) {
      this.fragment.navigator.navigate(PaneDescriptors.mySubscriptions());
    } else if (paramInt == this.fragment.navPosition7) {
      this.fragment.navigator.navigate(PaneDescriptors.watchHistory());
    } else if (paramInt == this.fragment.navPosition8) {
      this.fragment.navigator.navigate(PaneDescriptors.searchHistory());
    } else if (paramInt == this.fragment.navPosition9) {
      this.fragment.navigator.navigate(PaneDescriptors.favorites());
    } else if (paramInt == this.fragment.navPosition10) {
      this.fragment.navigator.navigate(PaneDescriptors.musicFeatured());
    } else if (paramInt == this.fragment.navPosition11) {
      this.fragment.navigator.navigate(PaneDescriptors.musicStation());
    } else if (paramInt == this.fragment.navPosition12) {
      this.fragment.navigator.navigate(PaneDescriptors.musicNearMe());
    } else if (paramInt < this.fragment.subscriptionAdapter.getCount()) {
      Subscription localSubscription = (Subscription)this.fragment.subscriptionAdapter.getItem(paramInt);
      // A null item is skipped, so the tap has no effect.
      if (localSubscription != null) {
        this.fragment.navigator.navigate(PaneDescriptors.forChannel(localSubscription.channelUri));
      }
    }
  }
}
