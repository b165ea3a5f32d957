/*
 * Click handler that closes the remote watch dialog and then opens the video owner's channel
 * through the host activity's navigator.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;

final class RemoteOwnerClickListener implements View.OnClickListener {
  final RemoteWatchDialogFragment fragment;
  final Video video;

  RemoteOwnerClickListener(RemoteWatchDialogFragment fragment, Video video) {
    this.fragment = fragment;
    this.video = video;
  }

  @Override
  public void onClick(View v) {
    this.fragment.dismiss();
    // The cast requires a YouTubeActivity host; any other activity throws ClassCastException.
    YouTubeActivity activity = (YouTubeActivity) fragment.getActivity();
    activity.getNavigator().showChannel(this.video.ownerUri);
  }
}
