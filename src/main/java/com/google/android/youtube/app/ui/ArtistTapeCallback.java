/*
 * Turns the batch response for an artist's tape into a single Page of videos, or passes the error
 * on, for the callback ArtistAdapter received.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.BatchEntry;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Video;

import java.util.ArrayList;
import java.util.List;

final class ArtistTapeCallback implements AsyncCallback {

  final ArtistAdapter artistAdapter;
  final AsyncCallback callback;

  ArtistTapeCallback(ArtistAdapter artistAdapter, AsyncCallback callback) {
    this.artistAdapter = artistAdapter;
    this.callback = callback;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    // The request argument is replaced with null on both the error and the result path.
    callback.onError(null, exception);
  }

  @Override
  public final void onResult(Object request, Object response) {
    List<BatchEntry<Video>> batchEntries = (List<BatchEntry<Video>>) response;
    List<Video> videos = new ArrayList<Video>();

    for (BatchEntry<Video> batchEntry : batchEntries) {
      // Each entry's entity is added as is, in response order.
      videos.add(batchEntry.entity);
    }

    // The list size fills the first two arguments and 0 the third, so a three-entry batch yields
    // Page(3, 3, 0, null, null, videos).
    callback.onResult(null, new Page<Video>(videos.size(), videos.size(), 0, null, null, videos));
  }

}
