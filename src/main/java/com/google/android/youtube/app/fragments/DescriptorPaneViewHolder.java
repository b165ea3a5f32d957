package com.google.android.youtube.app.fragments;

import android.view.View;

import com.google.android.youtube.app.fragments.navigation.PaneDescriptor;

/**
 * Pane row for a given descriptor, with a title resource and an optional icon.
 */
final class DescriptorPaneViewHolder extends PaneViewHolder {
  final GuideFragment fragment;
  protected final PaneDescriptor descriptor;

  public DescriptorPaneViewHolder(GuideFragment paramGuideFragment, PaneDescriptor paramPaneDescriptor, int paramInt1, int paramInt2) {
    super(paramGuideFragment);
    this.fragment = paramGuideFragment;
    this.descriptor = paramPaneDescriptor;
    this.titleView.setText(paramInt1);
    // An icon id of 0 means no icon. The whole thumbnail frame is then GONE, so no space is
    // reserved for it.
    if (paramInt2 != 0) {
      this.imageView.setImageResource(paramInt2);
      this.imageView.setVisibility(View.VISIBLE);
    } else {
      this.imageContainer.setVisibility(View.GONE);
    }
  }

  public DescriptorPaneViewHolder(GuideFragment paramGuideFragment, PaneDescriptor paramPaneDescriptor, int paramInt) {
    // Icon id 0 yields a row with no icon.
    this(paramGuideFragment, paramPaneDescriptor, paramInt, 0);
  }

  @Override
  public final View getViewAt(int paramInt) {
    // Rebinds the row to its pane on every request.
    GuideFragment.bindPane(this.fragment, this.view, this.titleView, this.descriptor);
    return this.view;
  }
}
