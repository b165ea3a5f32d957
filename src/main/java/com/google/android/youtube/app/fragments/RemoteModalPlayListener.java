/*
 * Click handler for the play button of the remote watch dialog. It logs an analytics event, reads
 * the authentication flag and feature from the dialog's arguments, and starts the video through
 * the activity's navigator. The dialog is dismissed afterwards.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;

final class RemoteModalPlayListener implements View.OnClickListener {
  final RemoteWatchDialogFragment fragment;
  final Analytics analytics;
  final Video video;

  RemoteModalPlayListener(RemoteWatchDialogFragment fragment, Analytics analytics,
      Video video) {
    this.fragment = fragment;
    this.analytics = analytics;
    this.video = video;
  }

  @Override
  public void onClick(View v) {
    analytics.trackEvent("MdxModalPlay");
    boolean mustAuthenticate = this.fragment.getArguments().getBoolean("must_authenticate");
    // The feature is stored in the arguments as an int ordinal and is turned back into a
    // WatchFeature here.
    WatchFeature feature = WatchFeature.fromOrdinal(this.fragment.getArguments().getInt(
        "feature"));
    // The cast requires a YouTubeActivity host; any other activity throws ClassCastException.
    YouTubeActivity activity = (YouTubeActivity) fragment.getActivity();
    activity.getNavigator().watchVideo(this.video.id, mustAuthenticate, feature);
    this.fragment.dismiss();
  }
}
