/*
 * Handles the fetched video that the related pane is built around. It fills the title and owner
 * labels, loads the video's related list into the videos helper, and requests a header thumbnail.
 * A failed fetch is only logged, so the pane stays empty.
 */
package com.google.android.youtube.app.fragments;

import android.net.Uri;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.model.Video;

final class RelatedVideoCallback implements AsyncCallback {
  final RelatedFragment fragment;

  private RelatedVideoCallback(RelatedFragment fragment) {
    this.fragment = fragment;
  }

  RelatedVideoCallback(RelatedFragment fragment, byte unused) {
    this(fragment);
  }

  @Override
  public void onError(Object request, Exception e) {
    L.warn("error requesting video", e);
  }

  @Override
  public void onResult(Object request, Object response) {
    Video video = (Video) response;
    this.fragment.titleView.setText(video.title);
    this.fragment.subtitleView.setText(video.ownerDisplayName);

    GDataRequest relatedVideosRequest = this.fragment.appClient.getRequestFactory().relatedVideos(video.relatedUri);
    this.fragment.videosHelper.load(new GDataRequest[] { relatedVideosRequest });

    // Prefers the high-quality thumbnail and falls back to the default one when that is null.
    Uri thumbnailUri = video.hqThumbnailUri != null ? video.hqThumbnailUri : video.defaultThumbnailUri;

    // The thumbnail loader is wrapped with the host activity before the image request is made.
    this.fragment.imageFetcher.request(thumbnailUri, ActivityCallbacks.wrap(this.fragment.host, this.fragment.thumbnailLoader));
  }
}
