/*
 * Static helpers that branch on the integer read from activity.c().c(): whether it equals 11,
 * which nested field holds the video id, and which WatchFeature to report. isVideo instead
 * compares the string from item.c().
 */
package com.google.android.youtube.app.adapter.activity;

import com.google.a.b.aq;
import com.google.a.b.c;
import com.google.android.apps.youtube.core.client.WatchFeature;

/**
 * Utility methods for working with activities.
 */
public final class ActivityUtil {

  public static boolean isVideoActivity(c activity) {
    return activity.c().c() == 11;
  }

  public static boolean isVideo(aq item) {
    return item.c().equals("youtube#video");
  }

  public static String getVideoId(c activity) {
    com.google.a.b.d details = activity.d();
    String videoId;
    // Codes 1, 2, 3, 4, 6, 7, 10 and 11 each read the id from their own detail field; any other
    // code throws IllegalArgumentException, so callers must pass one of these.
    switch (activity.c().c()) {
      case 1:
        videoId = details.j().c();
        break;
      case 2:
        videoId = details.c().c().d();
        break;
      case 3:
        videoId = details.d().c().d();
        break;
      case 4:
        videoId = details.e().c().d();
        break;
      case 6:
        videoId = details.f().c().d();
        break;
      case 7:
        videoId = details.g().c().d();
        break;
      case 10:
        videoId = details.h().c().d();
        break;
      case 11:
        videoId = details.i().j();
        break;
      default:
        throw new IllegalArgumentException("Provided activity does not reference a video.");
    }
    return videoId;
  }

  public static WatchFeature getWatchFeature(c activity) {
    WatchFeature feature;
    // Unlike getVideoId, this never throws: codes other than 1 and 7 map to GUIDE_RIVER_ACTIVITY.
    switch (activity.c().c()) {
      case 1:
        feature = WatchFeature.GUIDE_RIVER_ACTIVITY_UPLOAD;
        break;
      case 7:
        feature = WatchFeature.GUIDE_RIVER_RECOMMENDED;
        break;
      default:
        feature = WatchFeature.GUIDE_RIVER_ACTIVITY;
        break;
    }
    return feature;
  }
}
