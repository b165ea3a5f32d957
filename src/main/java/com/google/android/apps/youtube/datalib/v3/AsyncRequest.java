/*
 * Each start call runs loadData on a new background task and reports the outcome to onSuccess or
 * onError on the main thread.
 */
package com.google.android.apps.youtube.datalib.v3;

public abstract class AsyncRequest {
  public final void start() {
    new AsyncRequestTask(this).start();
  }
  protected abstract void onSuccess(Object result);
  protected abstract void onError(Exception exception);
  protected abstract Object loadData();
}
