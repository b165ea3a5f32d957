/*
 * The base for guide pane rows. Each holder inflates its own guide_pane_item view once and looks
 * up the frame, image and title that subclasses fill.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ViewSource;

abstract class PaneViewHolder implements ViewSource {
  final GuideFragment fragment;
  protected final View view;
  protected final View imageContainer;
  protected final ImageView imageView;
  protected final TextView titleView;

  @Override
  public final boolean isEmpty() {
    // This method is final, so every pane row reports itself empty whatever it shows.
    return true;
  }

  public PaneViewHolder(GuideFragment fragment) {
    this.fragment = fragment;
    this.view = fragment.inflater.inflate(R.layout.guide_pane_item, null);
    this.imageContainer = this.view.findViewById(R.id.thumbnail_frame);
    // The image sits inside the frame, so hiding the frame also hides the image.
    this.imageView = ((ImageView)this.imageContainer.findViewById(R.id.thumbnail));
    this.titleView = ((TextView)this.view.findViewById(R.id.title));
  }
}
