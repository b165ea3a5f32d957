/*
 * Wraps a callback with a cancel flag that is checked before each forward. Cancelling is one-way,
 * with no reset.
 */
package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Passes results on to a callback until it is canceled; after that they are dropped.
 */
public final class CancelableCallback implements AsyncCallback {

  private final AsyncCallback callback;
  /**
   * Volatile so that a cancel on one thread is seen by a delivery on another.
   */
  private volatile boolean canceled;

  public static CancelableCallback create(AsyncCallback callback) {
    return new CancelableCallback(callback);
  }

  private CancelableCallback(AsyncCallback callback) {
    this.callback = Preconditions.checkNotNull(callback);
  }

  public void cancel() {
    canceled = true;
  }

  public boolean isCanceled() {
    return canceled;
  }

  @Override
  public void onResult(Object request, Object result) {
    // A delivery already past this check when cancel is called still reaches the callback.
    if (!canceled) {
      callback.onResult(request, result);
    }
  }

  @Override
  public void onError(Object request, Exception error) {
    if (!canceled) {
      callback.onError(request, error);
    }
  }
}
