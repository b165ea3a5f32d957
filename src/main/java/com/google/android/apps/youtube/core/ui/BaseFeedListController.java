/*
 * Adds no behaviour of its own to PagedController; subclasses supply the overrides such as accept
 * and the load hooks, and the constructor hands every argument straight up.
 */
package com.google.android.apps.youtube.core.ui;

import android.app.Activity;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.ItemAdapter;
import com.google.android.apps.youtube.core.async.Requester;

/**
 * A {@link PagedController} for feeds of playlists and events.
 */
public abstract class BaseFeedListController extends PagedController {

  protected BaseFeedListController(Activity activity, PagedView pagedView, ItemAdapter adapter,
      Requester requester, ErrorHelper errorHelper) {
    // The super constructor rejects null arguments, attaches the adapter to the view and registers
    // this controller as its scroll listener.
    super(activity, pagedView, adapter, requester, errorHelper);
  }
}
