/*
 * Walks a paged feed by chaining requests. execute asks for the first page, and each onResult
 * appends that page's entries and requests the page at nextUri with the same request and auth. The
 * chain stops at a page without nextUri. Every callback is wrapped with the activity, and entries
 * build up in one list that goes to the handler at the end.
 */
package com.google.android.youtube.app.task;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.client.ChannelClient;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.UserAuth;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads every page of a feed with the account's auth, and sends the entries of all pages, as one
 * List, to the handler (message what 0). A failed load sends nothing.
 */
public final class RequestTask implements AsyncCallback {

  private final Requester requester;
  private final Activity activity;
  private final Handler handler;
  private final UserAuth auth;
  /**
   * Shared by all pages of one run; this same list object is what the handler receives.
   */
  private final List entries = new ArrayList();

  public RequestTask(ChannelClient client, Requester requester, Activity activity, Handler handler,
      UserAuth auth) {
    this.requester = requester;
    this.activity = activity;
    this.handler = handler;
    this.auth = auth;
  }

  public void execute(Uri uri) {
    // Each callback is wrapped with ActivityCallbacks.wrap using the activity; every later page
    // request in onResult is wrapped the same way.
    requester.request(new GDataRequest(uri, auth), ActivityCallbacks.wrap(activity, this));
  }

  @Override
  public void onResult(Object request, Object result) {
    Page page = (Page) result;
    entries.addAll(page.entries);
    if (page.nextUri != null) {
      // withUri swaps only the address on the earlier request, which carries the auth given in
      // execute. For example, a first page of 25 entries with a nextUri leads to page 2, whose
      // entries are appended after those 25.
      requester.request(((GDataRequest) request).withUri(page.nextUri),
          ActivityCallbacks.wrap(activity, this));
    } else {
      handler.obtainMessage(0, entries).sendToTarget();
    }
  }

  @Override
  public void onError(Object request, Exception error) {
    L.warn("Error loading " + request, error);
  }
}
