package com.google.android.youtube.app.adapter.activity;

import com.google.a.b.au;
import com.google.a.b.c;
import com.google.a.b.r;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * A set of related data objects to be displayed as a single item in an activity
 * stream feed.
 */
public final class ActivityItem {
  // Mandatory details
  private final c activity;
  private final au video;
  // Optional details
  private final r channel;

  /**
   * @param activity (required) details of the activity.
   * @param channel (optional) details of the user that performed the action.
   * @param video (required) details of the video referenced by the activity.
   */
  public ActivityItem(c activity, r channel, au video) {
    // activity and video are checked here and are never null afterwards. channel may be null;
    // ActivityViewHolder then shows the text without a bold name.
    this.activity = Preconditions.checkNotNull(activity);
    this.channel = channel;
    this.video = Preconditions.checkNotNull(video);
  }

  public c getActivity() {
    return activity;
  }

  public r getChannel() {
    return channel;
  }

  public au getVideo() {
    return video;
  }
}
