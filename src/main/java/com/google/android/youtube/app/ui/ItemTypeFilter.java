package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.utils.Filter;
import com.google.android.youtube.app.adapter.activity.ActivityUtil;
import com.google.proto.activity.EntryContent;
import com.google.proto.activity.VideoEntry;

/**
 * Accepts activity entries whose action concerns a video.
 */
final class ItemTypeFilter implements Filter {

  /* @see {ActivityUtil#isVideo} */
  @Override
  public boolean accept(Object obj) {
    VideoEntry entry = (VideoEntry) obj;
    EntryContent content = entry.getContent();
    // Types 1, 2, 3 and 11 always pass. Types 4, 6, 7 and 10 pass only when their asset is a
    // video. Every other type fails.
    switch (entry.getAction().getType()) {
      case 1:
      case 2:
      case 3:
      case 11:
        return true;
      case 4:
        return ActivityUtil.isVideo(content.getCommentedAsset().getType());
      case 6:
        return ActivityUtil.isVideo(content.getLikedAsset().getType());
      case 7:
        return ActivityUtil.isVideo(content.getLikedUserAsset().getType());
      case 10:
        return ActivityUtil.isVideo(content.getSharedAsset().getType());
      default:
        return false;
    }
  }
}
