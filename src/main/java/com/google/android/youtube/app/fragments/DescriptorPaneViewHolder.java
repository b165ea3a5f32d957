/*
 * A guide pane row with a fixed title and an optional icon, bound to one PaneDescriptor. The text
 * and icon are set once in the constructor, and each getViewAt only rebinds the pane state through
 * bindPane.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

import com.google.android.youtube.app.fragments.navigation.PaneDescriptor;

final class DescriptorPaneViewHolder extends PaneViewHolder {
  final GuideFragment fragment;
  protected final PaneDescriptor descriptor;

  public DescriptorPaneViewHolder(GuideFragment fragment, PaneDescriptor descriptor, int titleRes, int iconRes) {
    super(fragment);
    this.fragment = fragment;
    this.descriptor = descriptor;
    this.titleView.setText(titleRes);
    // An iconRes of 0 means no icon. The whole thumbnail frame is then hidden, not just the image,
    // so the row carries no empty image slot.
    if (iconRes != 0) {
      this.imageView.setImageResource(iconRes);
      this.imageView.setVisibility(View.VISIBLE);
    } else {
      this.imageContainer.setVisibility(View.GONE);
    }
  }

  public DescriptorPaneViewHolder(GuideFragment fragment, PaneDescriptor descriptor, int titleRes) {
    this(fragment, descriptor, titleRes, 0);
  }

  @Override
  public final View getViewAt(int position) {
    GuideFragment.bindPane(this.fragment, this.view, this.titleView, this.descriptor);
    return this.view;
  }
}
