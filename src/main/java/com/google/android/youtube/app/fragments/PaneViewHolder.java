package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.Ids;
import com.google.android.youtube.Layouts;
import com.google.android.youtube.app.adapter.ViewSource;

/**
 * Base for guide rows inflated from guide_pane_item, with a title and an optional thumbnail.
 */
abstract class PaneViewHolder implements ViewSource {
  final GuideFragment fragment;
  protected final View view;
  protected final View imageContainer;
  protected final ImageView imageView;
  protected final TextView titleView;

  /**
   * Final, so every pane row reports true here whatever its content.
   */
  @Override
  public final boolean isEmpty() {
    return true;
  }

  public PaneViewHolder(GuideFragment paramGuideFragment) {
    this.fragment = paramGuideFragment;
    // Inflated with no parent, so root layout params apply only once the list attaches the view.
    this.view = paramGuideFragment.inflater.inflate(Layouts.guide_pane_item, null);
    this.imageContainer = this.view.findViewById(Ids.thumbnail_frame);
    this.imageView = ((ImageView)this.imageContainer.findViewById(Ids.thumbnail));
    this.titleView = ((TextView)this.view.findViewById(Ids.title));
  }
}
