/*
 * Binds a video row with an author-and-views byline under an optionally fixed-height title, then
 * lets the base class set the title and duration.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;

final class SummaryVideoRenderer extends BaseVideoRenderer {

  private final TextView countText;
  private final int lines;

  SummaryVideoRenderer(Context context, View view, ViewGroup vnull, int lines) {
    super(context, view);
    this.countText = (TextView) view.findViewById(R.id.byline);
    this.lines = lines;
  }

  @Override
  public final View render(int position, Object content) {
    return bindVideo(position, (Video) content);
  }

  @Override
  public final View bindVideo(int position, Video video) {
    // With lines of 0 or less, the title keeps whatever line setting the layout or an earlier
    // binding left.
    if (lines > 0) {
      titleText.setLines(lines);
    }
    countText.setText(resources.getQuantityString(R.plurals.video_author_and_views,
        (int) video.viewCount, video.ownerDisplayName, video.viewCount));
    return super.bindVideo(position, video);
  }
}
