/*
 * Accepts only subscriptions whose channel URI path equals the given channel's path, ignoring
 * case. The target path is lowercased once, and each candidate path is lowercased on every call.
 */
package com.google.android.youtube.app.fragments;

import android.net.Uri;

import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.apps.youtube.core.utils.Filter;

final class ChannelPathMatcher  implements Filter {
  final GuideFragment fragment;
  private final String path;

  @Override
  public final boolean accept(Object item) {
    return ((Subscription)item).channelUri.getPath().toLowerCase().equals(this.path);
  }

  public ChannelPathMatcher(GuideFragment fragment, Uri channelUri) {
    this.fragment = fragment;
    this.path = channelUri.getPath().toLowerCase();
  }
}
