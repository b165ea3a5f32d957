/*
 * Click handler for the queue button of the remote watch dialog. It logs an analytics event,
 * queues the video on the connected remote control without a feature tag, and confirms with a
 * short toast.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;
import android.widget.Toast;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.ToastUtil;
import com.google.android.youtube.R;
import com.google.android.youtube.app.remote.RemoteControl;

final class RemoteModalQueueListener implements View.OnClickListener {
  final RemoteWatchDialogFragment fragment;
  final Analytics analytics;
  final Video video;

  RemoteModalQueueListener(RemoteWatchDialogFragment fragment, Analytics analytics,
      Video video) {
    this.fragment = fragment;
    this.analytics = analytics;
    this.video = video;
  }

  @Override
  public void onClick(View v) {
    this.analytics.trackEvent("MdxModalQueue");
    RemoteControl remoteControl = this.fragment.getRemoteControl();
    // A null remote control means nothing is queued; a longer toast tells the user there is no
    // connection.
    if (remoteControl != null) {
      remoteControl.queueVideo(this.video.id, WatchFeature.NO_FEATURE);
      ToastUtil.showToast(this.fragment.getActivity(), R.string.mdx_queued, Toast.LENGTH_SHORT);
    } else {
      ToastUtil.showToast(this.fragment.getActivity(), R.string.queue_not_connected, Toast.LENGTH_LONG);
    }
    // Dismissal happens on both branches, so the dialog closes whether or not the video was
    // queued.
    this.fragment.dismiss();
  }
}
