/*
 * Fills a detailed video row with the owner, a divider, a detail line and the duration view, and
 * switches styling on whether the video can be played. bindVideo sets these extra fields first;
 * the base class then sets the title and duration and returns the view.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.DateUtil;
import com.google.android.youtube.R;

final class DetailedVideoRenderer extends BaseVideoRenderer {

  private final TextView detailText;
  private final TextView liveBadgeText;
  private final TextView ownerText;
  private final View dividerView;

  DetailedVideoRenderer(Context context, View view, ViewGroup vnull) {
    super(context, view);
    this.ownerText = (TextView) view.findViewById(R.id.author);
    this.detailText = (TextView) view.findViewById(R.id.video_info);
    this.dividerView = view.findViewById(R.id.divider);
    // This view has the same id as the base class's durationText, so both fields name one view;
    // hiding it for unplayable videos also hides the duration.
    this.liveBadgeText = (TextView) view.findViewById(R.id.duration);
  }

  @Override
  public final View render(int position, Object content) {
    return bindVideo(position, (Video) content);
  }

  @Override
  public final View bindVideo(int position, Video video) {
    ownerText.setText(video.ownerDisplayName);

    if (dividerView != null) {
      // The first row shows no divider; because views are recycled, every other row must set it
      // visible again.
      if (position == 0) {
        dividerView.setVisibility(View.GONE);
      } else {
        dividerView.setVisibility(View.VISIBLE);
      }
    }

    boolean isPlayable =
        video.state == Video.State.PLAYABLE
            || (video.state == Video.State.PROCESSING && video.isLive());
    if (isPlayable) {
      this.titleText.setMaxLines(2);
      this.liveBadgeText.setVisibility(View.VISIBLE);
      this.detailText.setTypeface(this.detailText.getTypeface(), Typeface.NORMAL);
      this.detailText.setMaxLines(1);

      String uploadDate = DateUtil.formatDate(video.uploadedDate, resources);
      // The view count, cast to int, picks the plural form; a missing upload date is passed as an
      // empty string.
      detailText.setText(resources.getQuantityString(R.plurals.video_age_and_views,
          (int) video.viewCount, uploadDate == null ? "" : uploadDate,
          Long.valueOf(video.viewCount)));

      titleText.setTextColor(resources.getColor(R.color.primary_text));
      detailText.setTextColor(resources.getColor(R.color.secondary_text));
    } else {
      this.titleText.setMaxLines(1);
      this.liveBadgeText.setVisibility(View.GONE);
      this.detailText.setTypeface(this.detailText.getTypeface(), Typeface.ITALIC);
      this.detailText.setText(resources.getString(video.state.explanationId));
      this.detailText.setMaxLines(2);

      // Note: These colors are swapped relative to the playable case.
      titleText.setTextColor(resources.getColor(R.color.secondary_text));
      detailText.setTextColor(resources.getColor(R.color.primary_text));
    }

    return super.bindVideo(position, video);
  }
}
