/*
 * Opens the video behind a tapped home feed row. It looks up the ActivityItem at the tapped
 * position in the owning panel's adapter and records the click and its position for analytics. A
 * video activity is also reported to the masthead tracker and watched with the masthead ad format,
 * while any other activity is watched with no ad format argument.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.client.AdFormat;
import com.google.android.youtube.app.adapter.activity.ActivityItem;
import com.google.android.youtube.app.adapter.activity.ActivityUtil;
import com.google.a.b.c;

final class HomeFeedItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    HomeFeedItemClickListener(HomeFeedPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ActivityItem item = (ActivityItem)owner.homeFeedAdapter.getItem(position);
        owner.analytics.trackVideoClick(Analytics.VideoCategory.HomeFeed, position);
        c feedActivity = item.getActivity();
        // Only video activities count as masthead clicks.
        if (ActivityUtil.isVideoActivity(feedActivity))
        {
            owner.mastheadTracker.trackClick(feedActivity);
        }
        feedActivity = item.getActivity();
        if (ActivityUtil.isVideoActivity(feedActivity))
        {
            // Both watch calls pass false as the second argument and a watch feature derived from
            // the feed activity.
            owner.navigator.watchVideo(item.getVideo().h(), false, ActivityUtil.getWatchFeature(feedActivity), ActivityUtil.isVideoActivity(feedActivity) ? AdFormat.DOUBLECLICK_VIDEO_MASTHEAD : null);
            return;
        } else
        {
            owner.navigator.watchVideo(item.getVideo().h(), false, ActivityUtil.getWatchFeature(item.getActivity()));
            return;
        }
    }

    final HomeFeedPanel owner;
}
