package com.google.android.apps.youtube.core.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.ItemAdapter;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the pages of one or more feeds, one after another, and appends their accepted entries to
 * the adapter shown by a {@link PagedView}. The next page is requested when the list is scrolled
 * near its end.
 */
public abstract class PagedController implements AsyncCallback, PagedView.Listener {

  protected final Activity activity;
  private final PagedView pagedView;
  private final ItemAdapter adapter;
  private final Requester requester;
  private final ErrorHelper errorHelper;
  private final AsyncCallback callback;

  private GDataRequest[] requests = new GDataRequest[0];
  private int requestIndex;
  private GDataRequest pendingRequest;
  private Uri nextUri;
  private int itemCount;
  /** Items to load before stopping for the user to scroll, so a restored list gets its length back. */
  private int restoredCount;

  protected PagedController(Activity activity, PagedView pagedView, ItemAdapter adapter,
      Requester requester, ErrorHelper errorHelper) {
    this.activity = Preconditions.checkNotNull(activity);
    this.pagedView = Preconditions.checkNotNull(pagedView);
    this.adapter = Preconditions.checkNotNull(adapter);
    this.requester = Preconditions.checkNotNull(requester);
    this.errorHelper = Preconditions.checkNotNull(errorHelper);
    this.callback = ActivityCallbacks.wrap(activity, this);
    pagedView.setAdapter(adapter);
    pagedView.setListener(this);
  }

  /**
   * Clears the list and loads the feeds of the requests in order.
   */
  public void load(GDataRequest[] requests) {
    clear();
    this.requests = Preconditions.checkNotNull(requests);
    if (requests.length > 0) {
      request(requests[0]);
    }
  }

  public void clear() {
    cancel();
    requests = new GDataRequest[0];
    requestIndex = 0;
    nextUri = null;
    itemCount = 0;
    adapter.clear();
  }

  /**
   * Drops the answer of the request in flight.
   */
  public void cancel() {
    pendingRequest = null;
    pagedView.setLoading(false);
  }

  public Bundle saveState() {
    Bundle state = new Bundle();
    state.putInt("item_count", itemCount);
    return state;
  }

  public void restoreState(Bundle state) {
    if (state != null) {
      restoredCount = state.getInt("item_count");
    }
  }

  protected final int getItemCount() {
    return itemCount;
  }

  /**
   * Whether a loaded entry is shown.
   */
  public boolean accept(Object item) {
    return true;
  }

  private void request(GDataRequest request) {
    pendingRequest = request;
    pagedView.setLoading(true);
    requester.request(request, callback);
  }

  private boolean isPending(Object request) {
    return pendingRequest != null && request instanceof GDataRequest
        && ((GDataRequest) request).uri.equals(pendingRequest.uri);
  }

  @Override
  public void onResult(Object request, Object response) {
    if (isPending(request)) {
      onPageLoaded((GDataRequest) request, (Page) response);
    }
  }

  @Override
  public final void onError(Object request, Exception exception) {
    if (isPending(request)) {
      onError((GDataRequest) request, exception);
    }
  }

  public void onError(GDataRequest request, Exception exception) {
    pendingRequest = null;
    pagedView.setLoading(false);
    errorHelper.showError(exception);
    onLoadError();
  }

  public void onPageLoaded(GDataRequest request, Page page) {
    pendingRequest = null;
    List items = new ArrayList();
    for (Object item : page.entries) {
      if (accept(item)) {
        items.add(item);
      }
    }
    itemCount += items.size();
    adapter.appendAll(items);
    onItemsLoaded(request, items);

    nextUri = page.nextUri;
    if (nextUri == null) {
      requestIndex++;
      if (requestIndex < requests.length) {
        request(requests[requestIndex]);
        return;
      }
      pagedView.setLoading(false);
      if (itemCount == 0) {
        onEmpty();
      }
      onEnd();
    } else if (itemCount < restoredCount) {
      request(request.withUri(nextUri));
    } else {
      pagedView.setLoading(false);
    }
  }

  @Override
  public void onScroll(PagedView pagedView, int firstVisible, int visibleCount, int totalCount) {
    // Asks for the next page once the last rows come into view.
    if (nextUri != null && pendingRequest == null && firstVisible + visibleCount >= totalCount - 2) {
      request(requests[requestIndex].withUri(nextUri));
    }
  }

  /**
   * Called with the entries of each page that were accepted.
   */
  protected void onItemsLoaded(GDataRequest request, List items) {
  }

  /**
   * Called when every feed is loaded and none had an accepted entry.
   */
  protected void onEmpty() {
  }

  /**
   * Called after a request failed and the error was shown.
   */
  protected void onLoadError() {
  }

  /**
   * Called when the last page of the last feed is loaded.
   */
  protected void onEnd() {
  }
}
