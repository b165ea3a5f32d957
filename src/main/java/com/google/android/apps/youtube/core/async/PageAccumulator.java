package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.model.Page;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A callback that contains the accumulated {@link Page}s and provides for the
 * result by binding to the original request.
 */
final class PageAccumulator implements AsyncCallback {

  final PagingRequester pagingRequester;
  private final GDataRequest gdataRequest;
  private final AsyncCallback callback;
  private final List entries;

  public PageAccumulator(PagingRequester pagingRequester,  GDataRequest gdataRequest,
      AsyncCallback callback) {
    this.pagingRequester = pagingRequester;
    this.gdataRequest = gdataRequest;
    this.callback = callback;
    // Synchronized because page results may arrive on different delegate threads; pages are
    // requested one after another, so entries keep page order.
    this.entries = Collections.synchronizedList(new ArrayList());
  }

  @Override
  public final void onError(Object request, Exception error) {
    // return error immediately
    callback.onError(gdataRequest, error);
  }

  @Override
  public final void onResult(Object request, Object result) {
    Page page = (Page) result;
    // accumulate all the entries
    entries.addAll(page.entries);
    // and as long as there's a next Page, request it as well.
    if (page.nextUri != null) {
      // Reuses this accumulator so the next page's entries append to the same list.
      pagingRequester.delegate.request(gdataRequest.withUri(page.nextUri), this);
    } else {
      // return success once there are no more pages left
      callback.onResult(gdataRequest, new ArrayList(entries));
    }
  }

}
