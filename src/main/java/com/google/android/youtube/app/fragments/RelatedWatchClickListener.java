/*
 * Click handler that opens the fragment's current video through the watch navigator. It does not
 * require authentication and tags the playback with the RELATED feature.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

import com.google.android.apps.youtube.core.client.WatchFeature;

final class RelatedWatchClickListener implements View.OnClickListener {
  final RelatedFragment fragment;

  RelatedWatchClickListener(RelatedFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    this.fragment.watchNavigator.watchVideo(this.fragment.videoId, false, WatchFeature.RELATED);
  }
}
