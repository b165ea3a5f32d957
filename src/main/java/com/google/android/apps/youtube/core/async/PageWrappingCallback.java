package com.google.android.apps.youtube.core.async;

import android.net.Uri;

import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.Collections;
import java.util.List;

/**
 * Returns a {@link Page} of results to the callback.
 */
final class PageWrappingCallback implements AsyncCallback {

  /**
   * Receives the built Page, or the error unchanged.
   */
  private final AsyncCallback callback;

  public PageWrappingCallback(AsyncCallback callback) {
    this.callback = Preconditions.checkNotNull(callback);
  }

  @Override
  public final void onError(Object requestObject, Exception error) {
    // return error immediately
    GDataRequest request = (GDataRequest) requestObject;
    callback.onError(request, error);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void onResult(Object requestObject, Object result) {
    // wrap list of entries into a Page
    // -- only way to do this is via previous & next URI
    GDataRequest request = (GDataRequest) requestObject;
    List entries = new java.util.ArrayList((List) result);

    // parse out the requests important values
    Uri uri = request.uri;
    // Both query parameters must be present and numeric; a missing one makes parseInt throw
    // NumberFormatException.
    int startIndex = Integer.parseInt(uri.getQueryParameter("start-index"));
    // start-index is 1-based; subtracting one gives the offset into the entries list, e.g.
    // start-index 26 gives offset 25.
    int normalizedStartIndex = startIndex - 1;
    int maxResults = Integer.parseInt(uri.getQueryParameter("max-results"));

    Page.Builder page = new Page.Builder();
    page.startIndex(startIndex);
    page.elementsPerPage(maxResults);
    // The total is the size of the full list passed in, not the number of entries on this page.
    page.totalResults(entries.size());

    // rewrite the previous and next URIs of the page
    if (normalizedStartIndex > 0) {
      int previousIndex = Math.max(1, normalizedStartIndex - maxResults + 1);
      page.previousUri(UriPager.pageUri(request.uri, previousIndex, maxResults));
    }
    // A next page exists only while entries remain past this one, e.g. offset 25 with 25 per page
    // and 60 entries gives a next start-index of 51.
    if (normalizedStartIndex + maxResults < entries.size()) {
      page.nextUri(UriPager.pageUri(
          request.uri, normalizedStartIndex + maxResults + 1, maxResults));
    }
    
    // First, reverse the order of the list.
    Collections.reverse(entries);

    // Next extract the entries for this page.
    entries = entries.subList(normalizedStartIndex,
        Math.min(normalizedStartIndex + maxResults, entries.size()));

    // A copy of the received list was reversed, so the caller's (possibly cached) list is unchanged
    // and the page holds a slice counted from the original end.
    page.addEntries(entries);
    callback.onResult(request, page.build());
  }

}
