/*
 * Opens the channel of the video currently bound to a UserProfileView when its root view is
 * tapped, and logs a "WatchChannel" analytics event first.
 */
package com.google.android.youtube.app.ui;

import android.view.View;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.youtube.app.AppNavigator;

final class ChannelClickListener implements View.OnClickListener
{
  final Analytics analytics;
  final UserProfileView userProfileView;
  final AppNavigator navigator;

  ChannelClickListener(UserProfileView userProfileView, Analytics analytics, AppNavigator navigator)
  {
    this.userProfileView = userProfileView;
    this.analytics = analytics;
    this.navigator = navigator;
  }

  @Override
  public final void onClick(View view)
  {
    // The video is read at click time, so it follows whatever bindVideo last stored; taps before
    // the first bind do nothing.
    if (this.userProfileView.video != null)
    {
      this.analytics.trackEvent("WatchChannel");
      this.navigator.showChannel(this.userProfileView.video.ownerUri);
    }
  }
}
