package com.google.android.apps.youtube.core.async.iterator;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.NotFoundException;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.player.VideoSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Walks the videos of a playlist feed, fetching its pages as far as the position needs.
 */
public final class PlaylistVideoIterator extends VideoIterator {

  private final Requester requester;
  private final GDataRequest request;
  private final List<Object> videos = new ArrayList<Object>();
  /** The next page to fetch; the first page's request until it is fetched, then null at the end. */
  private GDataRequest nextRequest;
  private int totalResults;

  /**
   * @param requester answers a page request with a Page of the playlist's videos
   * @param request the request of the playlist's first page
   */
  public PlaylistVideoIterator(VideoSource source, Requester requester, GDataRequest request,
      int position) {
    super(source, position);
    this.requester = requester;
    this.request = request;
    this.nextRequest = request;
  }

  @Override
  protected synchronized int size() {
    return totalResults;
  }

  @Override
  protected synchronized void fetch(final int position, final AsyncCallback callback) {
    if (position < videos.size()) {
      callback.onResult(request, videos.get(position));
      return;
    }
    if (nextRequest == null) {
      callback.onError(request, new NotFoundException());
      return;
    }
    final GDataRequest pending = nextRequest;
    requester.request(pending, new AsyncCallback() {
      @Override
      public void onResult(Object pageRequest, Object result) {
        Page page = (Page) result;
        synchronized (PlaylistVideoIterator.this) {
          if (nextRequest == pending) {
            videos.addAll(page.entries);
            totalResults = page.totalResults;
            nextRequest = page.entries.isEmpty() || page.nextUri == null
                ? null : request.withUri(page.nextUri);
          }
        }
        fetch(position, callback);
      }

      @Override
      public void onError(Object pageRequest, Exception error) {
        callback.onError(request, error);
      }
    });
  }
}
