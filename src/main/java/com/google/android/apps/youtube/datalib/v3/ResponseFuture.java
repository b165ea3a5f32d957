/*
 * Hands one request outcome from a worker thread to a waiting caller. The worker stores a result
 * or an error and opens the condition variable, and get blocks until that happens.
 */
package com.google.android.apps.youtube.datalib.v3;

import android.os.ConditionVariable;

import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * This class is used to store the response of an asynchronous request when it
 * is ready.
 */
public final class ResponseFuture {

  private final ConditionVariable ready = new ConditionVariable();

  private Object result;
  private RequestException error;

  final void setResult(Object result) {
    this.result = result;
    ready.open();
  }

  final void setError(RequestException error) {
    this.error = error;
    ready.open();
  }

  /**
   * Returns the parsed response object or throws an error if the request failed.
   * This method blocks until the request is finished.
   *
   * @throws RequestException
   *           Request failed with an error.
   */
  public Object get() throws RequestException {
    // Waiting on the main thread is rejected by the precondition. Once opened, the condition stays
    // open, so later get calls return the same outcome immediately.
    Preconditions.checkNotOnMainThread();
    ready.block();
    if (error != null) {
      throw error;
    }
    return result;
  }
}
