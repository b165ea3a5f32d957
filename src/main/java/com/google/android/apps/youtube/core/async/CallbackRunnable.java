package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.L;

/**
 * A {@link Runnable} that will return its contents to an {@link AsyncCallback}
 * when run on another thread.
 */
final class CallbackRunnable implements Runnable {

  /**
   * Mutable and reused from QueuedCallback's pool, so one instance must be set and run by one
   * caller at a time.
   */
  private AsyncCallback callback;
  private Object request;
  private Object result;
  private Exception error;
  private boolean success;

  public final void setSuccess(AsyncCallback callback, Object request, Object result) {
    this.callback = callback;
    this.request = request;
    this.result = result;
    this.error = null;
    this.success = true;
  }

  public final void setFailure(AsyncCallback callback, Object request, Exception error) {
    this.callback = callback;
    this.request = request;
    this.error = error;
    this.result = null;
    this.success = false;
  }

  @Override
  public final void run() {
    if (success) {
      this.callback.onResult(request, result);
    } else {
      this.callback.onError(request, error);
    }

    // Clear any references to the contents to allow their gc.
    this.callback = null;
    this.request = null;
    this.result = null;
    this.error = null;
    this.success = false;

    // release oneself to the queue
    try {
      // Returned to the pool only after the callback returns; if the callback throws, this
      // runnable never goes back and a new one is made later.
      QueuedCallback.queue.put(this);
    } catch (InterruptedException e) {
      L.error("Interrupted when releasing runnable to the queue", e);
    }
  }

}
