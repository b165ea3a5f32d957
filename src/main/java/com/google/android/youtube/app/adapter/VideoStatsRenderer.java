/*
 * Binds a compact video row: a pluralized stats line built from the owner name and view count, a
 * status indicator shown only for playable videos, and a two-line title in landscape or on
 * tablets. BaseVideoRenderer then binds the shared fields.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.DeviceUtil;
import com.google.android.youtube.R;

final class VideoStatsRenderer extends BaseVideoRenderer {
   private final TextView viewCountView;

   private VideoStatsRenderer(Context context, View root, ViewGroup parent) {
      super(context, root);
      this.viewCountView = (TextView)this.view.findViewById(R.id.view_count);
   }

   @Override
   public final View bindVideo(int position, Video video) {
      // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In any other case the line count is
      // left alone, so a reused row keeps whatever count it had before.
      if(this.resources.getConfiguration().orientation == 2 || DeviceUtil.isTablet(this.context)) {
         this.titleText.setLines(2);
      }

      int formatId = R.plurals.video_stats;
      Object[] formatArgs = new Object[]{video.ownerDisplayName, Long.valueOf(video.viewCount)};
      // The view count is cast to int only to pick the plural form; the full long count is still
      // passed as a format argument.
      String videoStats = this.resources.getQuantityString(formatId, (int)video.viewCount, formatArgs);
      this.viewCountView.setText(videoStats);
      boolean playable = video.state == Video.State.PLAYABLE || video.state == Video.State.PROCESSING && video.isLive();
      this.view.findViewById(R.id.status).setVisibility(playable?View.VISIBLE:View.GONE);
      return super.bindVideo(position, video);
   }

   VideoStatsRenderer(Context context, View root, ViewGroup parent, byte ignored) {
      this(context, root, parent);
   }
}
