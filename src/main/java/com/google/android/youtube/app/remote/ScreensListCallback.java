/*
 * Receives the stored screen list from LoadScreensTask and passes it to the caller as
 * YouTubeTvScreen wrappers, in the same order and with a null request. Errors go through
 * ChainedCallback to the error callback.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.ytremote.model.CloudScreen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ScreensListCallback extends ChainedCallback {

  final AsyncCallback callback;
  final ScreenManager screenManager;

  /**
   * The Void argument is ignored. ScreenManager passes the same caller callback as both error and
   * result callback.
   */
  ScreensListCallback(ScreenManager screenManager, Void unused,
      AsyncCallback errorCallback, AsyncCallback resultCallback) {
    super(screenManager, null, errorCallback);
    this.screenManager = screenManager;
    callback = resultCallback;
    }

  @Override
  public final void onResult(Object request, Object result) {
    List screens = (List) result;
    ArrayList tvScreens = new ArrayList();
    CloudScreen screen;
    for (Iterator iterator = screens.iterator(); iterator.hasNext(); tvScreens.add(new YouTubeTvScreen(screen))) {
      screen = (CloudScreen) iterator.next();
    }

    callback.onResult(null, tvScreens);
  }
}
