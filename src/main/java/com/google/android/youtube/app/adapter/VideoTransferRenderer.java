/*
 * Renders a row that holds either a video or a transfer. It delegates to a video renderer or a
 * transfer renderer, both built over the same row view, and shows only the views that kind uses.
 * All of its own fields are looked up under the item_details view.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.youtube.R;
import com.google.android.youtube.app.ui.VideoOrTransferItem;
import com.google.android.youtube.app.ui.TextTransformation;

final class VideoTransferRenderer implements ItemRenderer {

  final VideoTransferRendererFactory parent;

  private final View rowView;
  private final TextView dateText;
  private final TextView ownerText;
  private final ItemRenderer transferRenderer;
  private final ItemRenderer videoRenderer;

  public final ProgressBar progressBar;
  public final TextView titleText;
  public final TextView durationText;

  VideoTransferRenderer(VideoTransferRendererFactory videoTransferRendererFactory, View convertView, ViewGroup parent, ItemRenderer videoRenderer, ItemRenderer transferRenderer) {
    this.parent = videoTransferRendererFactory;
    this.videoRenderer = videoRenderer;
    this.transferRenderer = transferRenderer;
    // A layout without item_details fails here with NullPointerException.
    this.rowView = convertView.findViewById(R.id.item_details);
    this.progressBar = (ProgressBar) rowView.findViewById(R.id.progress_bar);
    this.titleText = (TextView) rowView.findViewById(R.id.size);
    this.titleText.setTransformationMethod(new TextTransformation(convertView.getContext()));
    this.durationText = (TextView) rowView.findViewById(R.id.status);
    this.durationText.setTransformationMethod(new TextTransformation(convertView.getContext()));
    this.ownerText = (TextView) rowView.findViewById(R.id.duration);
    this.dateText = (TextView) rowView.findViewById(R.id.video_info);
  }

  @Override
  public final View render(int position, Object value) {
    VideoOrTransferItem videoOrTransferItem = (VideoOrTransferItem) value;
    if (videoOrTransferItem.isVideo()) {
      // For a video item, the views with ids progress_bar, size and status are hidden and those
      // with ids duration, video_info and video_details are shown; a transfer item gets the
      // reverse.
      setVideoViewsVisibility(View.GONE);
      setTransferViewsVisibility(View.VISIBLE);
      // Visibility is set before delegating, so the inner renderer's own visibility changes win
      // for any view both touch.
      return videoRenderer.render(position, videoOrTransferItem.video);
    } else {
      setVideoViewsVisibility(View.VISIBLE);
      setTransferViewsVisibility(View.GONE);
      return transferRenderer.render(position, videoOrTransferItem.transfer);
    }
  }

  private void setVideoViewsVisibility(int visibility) {
    setVisibility(progressBar, visibility);
    setVisibility(durationText, visibility);
    setVisibility(titleText, visibility);
  }

  private void setTransferViewsVisibility(int visibility) {
    setVisibility(ownerText, visibility);
    setVisibility(dateText, visibility);
    // video_details is looked up on each call rather than cached.
    setVisibility(this.rowView.findViewById(R.id.video_details), visibility);
  }

  private static void setVisibility(View view, int visibility) {
    // Views missing from the layout are skipped.
    if (view != null) {
      view.setVisibility(visibility);
    }
  }
}
