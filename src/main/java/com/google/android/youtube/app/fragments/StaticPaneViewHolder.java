/*
 * A guide pane row whose descriptor is looked up from a pane key once, at construction. Its title
 * and icon are set again on every getViewAt before binding.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

import com.google.android.youtube.app.fragments.navigation.PaneDescriptor;

final class StaticPaneViewHolder extends PaneViewHolder {
  final GuideFragment fragment;
  private final PaneDescriptor descriptor;
  private final int titleRes;
  private final int iconRes;

  public StaticPaneViewHolder(GuideFragment fragment, String paneKey, int titleRes, int iconRes) {
    super(fragment);
    this.fragment = fragment;
    this.descriptor = com.google.android.youtube.app.fragments.navigation.PaneDescriptors.forKey(paneKey);
    this.titleRes = titleRes;
    this.iconRes = iconRes;
  }

  @Override
  public final View getViewAt(int position) {
    // Unlike DescriptorPaneViewHolder, the frame is never hidden here, and the icon resource is
    // set on every call.
    this.titleView.setText(this.titleRes);
    this.imageView.setImageResource(this.iconRes);
    GuideFragment.bindPane(this.fragment, this.view, this.titleView, this.descriptor);
    return this.view;
  }
}
