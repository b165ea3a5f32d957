package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Queues an {@link AsyncCallback} on a {@link Handler}, Executor or similar
 * class with a run method.
 */
public abstract class QueuedCallback implements AsyncCallback {

  /**
   * Idle runnables shared by all instances; each returns here after running, and the queue has no
   * bound.
   */
  final static LinkedBlockingQueue queue = new LinkedBlockingQueue();
  private final AsyncCallback callback;

  public QueuedCallback(AsyncCallback callback) {
    this.callback = Preconditions.checkNotNull(callback);
  }

  @Override
  public final void onResult(Object request, Object result) {
    CallbackRunnable runnable = obtainRunnable();
    runnable.setSuccess(callback, request, result);
    // The subclass picks the thread; the runnable recycles itself after running, so it must run
    // once and not be kept.
    dispatch(runnable);
  }

  @Override
  public final void onError(Object request, Exception error) {
    CallbackRunnable runnable = obtainRunnable();
    runnable.setFailure(callback, request, error);
    dispatch(runnable);
  }

  protected abstract void dispatch(Runnable runnableCallback);

  /**
   * Note that this logic implements an unbounded pool of Callback runnables.
   */
  private static CallbackRunnable obtainRunnable() {
    // poll never blocks; an empty pool creates a fresh runnable.
    CallbackRunnable runnable = (CallbackRunnable) QueuedCallback.queue.poll();
    if (runnable == null) {
      runnable = new CallbackRunnable();
    }
    return runnable;
  }
}
