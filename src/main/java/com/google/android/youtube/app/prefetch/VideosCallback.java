/*
 * Receives one source's video page and passes it to addVideos. onTaskFinished runs after
 * addVideos, so the length requests it counted are already pending and the final selection waits
 * for them.
 */
package com.google.android.youtube.app.prefetch;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.utils.Preconditions;

final class VideosCallback implements AsyncCallback {
  final PrefetchService service;
  private final Prefetch$Source source;

  @Override
  public final void onError(Object request, Exception exception)
  {
    // A failed list still finishes its task, so the other source can complete the run.
    L.e("Failed to retrieve videos from source: " + this.source);
    this.service.onTaskFinished();
  }

  @Override
  public final void onResult(Object request, Object result) {
    Page videos = (Page) result;
    this.service.addVideos(videos, this.source);
    this.service.onTaskFinished();
  }

  public VideosCallback(PrefetchService service, Prefetch$Source source) {
    this.service = service;
    this.source = (Prefetch$Source) Preconditions.checkNotNull(source);
  }

}
