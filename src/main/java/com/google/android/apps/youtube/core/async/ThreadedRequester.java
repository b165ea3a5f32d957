/*
 * Moves a delegate's blocking work off the caller's thread. request returns as soon as the task is
 * handed to the executor. Results and errors arrive on the executor's thread, so callers needing
 * another thread wrap the callback, for example in HandlerCallback.
 */
package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.concurrent.Executor;

/**
 * Runs each request of the delegate on the executor; the callback is called on that thread.
 */
public final class ThreadedRequester implements Requester {

  private final Executor executor;
  private final Requester delegate;

  public static ThreadedRequester wrap(Executor executor, Requester delegate) {
    return new ThreadedRequester(executor, delegate);
  }

  private ThreadedRequester(Executor executor, Requester delegate) {
    this.executor = Preconditions.checkNotNull(executor);
    this.delegate = Preconditions.checkNotNull(delegate);
  }

  @Override
  public void request(final Object request, final AsyncCallback callback) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        // The delegate answers on this executor thread; the order of answers depends on the
        // executor.
        delegate.request(request, callback);
      }
    });
  }
}
