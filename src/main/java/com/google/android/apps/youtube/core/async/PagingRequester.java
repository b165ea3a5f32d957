package com.google.android.apps.youtube.core.async;

import android.net.Uri;

import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Fetches every page of a GData feed through delegate and hands the callback one list with all
 * entries, or the first error.
 */
final class PagingRequester implements Requester {

  final Requester delegate;
  private final int pageSize;

  /**
   * Creates a {@link Requester} that requests all pages of a feed from
   * {@code delegate} and returns their accumulated entries.
   * 
   * @param delegate {@link GDataRequest} {@link Requester} for the single pages
   * @param pageSize the number of elements to request per page
   */
  public PagingRequester(Requester delegate, int pageSize) {
    this.delegate = Preconditions.checkNotNull(delegate);
    // Zero and negative sizes are rejected, since each page request asks for pageSize results.
    Preconditions.checkArgument(pageSize > 0, "pageSize must be greater than zero");
    this.pageSize = pageSize;
  }

  @Override
  public final void request(Object requestObject, AsyncCallback callback) {
    // Only GDataRequest objects are accepted; any other type throws ClassCastException.
    GDataRequest request = (GDataRequest) requestObject;

    // rewrite URL to request the first page with pageSize results;
    // the accumulator requests the following pages
    Uri uri = UriPager.pageUri(request.uri, 1, pageSize);
    PageAccumulator pageAccumulator = new PageAccumulator(this, request, callback);
    // The accumulator is the callback for this page and for every later one, so all pages collect
    // into one list.
    delegate.request(request.withUri(uri), pageAccumulator);
  }
}
