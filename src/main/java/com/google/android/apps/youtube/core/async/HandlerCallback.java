package com.google.android.apps.youtube.core.async;

import android.os.Handler;

import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Delivers the results of an {@link AsyncCallback} on the thread of a {@link Handler}.
 */
public final class HandlerCallback extends QueuedCallback {

  private final Handler handler;

  public static AsyncCallback create(Handler handler, AsyncCallback callback) {
    return new HandlerCallback(handler, callback);
  }

  private HandlerCallback(Handler handler, AsyncCallback callback) {
    super(callback);
    this.handler = Preconditions.checkNotNull(handler);
  }

  @Override
  protected void dispatch(Runnable runnableCallback) {
    handler.post(runnableCallback);
  }
}
