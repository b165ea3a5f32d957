/*
 * Handles a click on a channel in search results by recording an analytics event and then opening
 * that channel's profile through the app navigator.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.model.Channel;
import com.google.android.youtube.app.AppNavigator;

final class AnalyticsChannelClickListener implements OnChannelClickListener {

    private final AppNavigator navigator;
    private final Analytics analytics;

    public AnalyticsChannelClickListener(AppNavigator navigator, Analytics analytics) {
        this.navigator = navigator;
        this.analytics = analytics;
    }

    @Override
    public void onChannelClick(Channel channel) {
        analytics.trackEvent("OpenChannelFromSearchResults");
        // Navigation uses the channel's userProfileUri field, not the Channel object itself.
        navigator.showChannel(channel.userProfileUri);
    }
}
