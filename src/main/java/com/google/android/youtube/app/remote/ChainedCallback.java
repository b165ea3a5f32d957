/*
 * Base for callbacks that wrap another callback. Subclasses supply onResult, while every error is
 * passed to the delegate with the fixed extra object in place of the original request.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;

abstract class ChainedCallback implements AsyncCallback {

  final ScreenManager manager;
  private final Object extra;
  private final AsyncCallback delegate;

  @Override
  public final void onError(Object request, Exception exception) {
    delegate.onError(extra, exception);
  }

  ChainedCallback(ScreenManager screenManager, Object extra,
      AsyncCallback delegate) {
    manager = screenManager;
    this.extra = extra;
    this.delegate = delegate;
    }
}
