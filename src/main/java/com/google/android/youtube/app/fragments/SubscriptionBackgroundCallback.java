/*
 * Watches the thumbnail of a subscription row. When the image is cleared, it removes the frame's
 * background, and a loaded image leaves the background as it is.
 */
package com.google.android.youtube.app.fragments;

import android.view.ViewGroup;

import com.google.android.youtube.app.adapter.ImageViewListener;

final class SubscriptionBackgroundCallback implements ImageViewListener {
  final SubscriptionViewHolder holder;
  final GuideFragment fragment;
  final ViewGroup container;

  SubscriptionBackgroundCallback(SubscriptionViewHolder holder, GuideFragment fragment, ViewGroup container) {
    this.holder = holder;
    this.fragment = fragment;
    this.container = container;
  }

  @Override
  public final void onImageCleared() {
    this.container.setBackgroundDrawable(null);
  }

  @Override
  public final void onImageLoaded() {
  }
}
