/*
 * Receives the byte length of one selected stream and, if positive, queues a prefetch for the
 * video at its list index. Success and error both end with one onTaskFinished, balancing the
 * increment addVideos made before the request.
 */
package com.google.android.youtube.app.prefetch;

import android.net.Uri;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Video;

final class StreamLengthCallback implements AsyncCallback {

  private final Video video;
  private final Prefetch$Source source;
  private final int index;
  final PrefetchService service;

  @Override
  public final void onError(Object request, Exception exception) {
    L.w("Failed to retrieve stream length for video: " + this.video.id + ", uri: " + request);
    this.service.onTaskFinished();
  }

  @Override
  public final void onResult(Object request, Object result) {
    // The request object is the stream URI given to requester.request.
    Uri streamUri = (Uri) request;
    Long contentLength = (Long) result;
    // Lengths of 0 or below are dropped, in line with Prefetch's size > 0 precondition.
    if (contentLength > 0) this.service.addPrefetch(this.video, this.source, this.index, streamUri, contentLength);
    this.service.onTaskFinished();
  }

  public StreamLengthCallback(PrefetchService service, Video video, Prefetch$Source source, int index) {
    this.service = service;
    this.video = video;
    this.source = source;
    this.index = index;
  }
}
