/*
 * AsyncTask that calls the request's loadData off the main thread and keeps the result or any
 * Exception. In onPostExecute it passes that outcome to onSuccess or onError.
 */
package com.google.android.apps.youtube.datalib.v3;

import android.os.AsyncTask;

import com.google.android.apps.youtube.core.utils.Util;

final class AsyncRequestTask extends AsyncTask {

  private Exception error;
  private Object result;
  final AsyncRequest callback;

  AsyncRequestTask(AsyncRequest callback) {
    this.callback = callback;
  }

  @Override
  protected final Object doInBackground(Object[] params) {
    try {
      result = callback.loadData();
    } catch (Exception e) {
      error = e;
    }
    return null;
  }

  @Override
  protected final void onPostExecute(Object value) {
    if (error == null) {
      callback.onSuccess(result);
    } else {
      callback.onError(error);
    }
  }

  public void start() {
    // From SDK 11 on, the shared thread-pool executor is used so tasks run in parallel instead of
    // on the default serial executor.
    if (Util.SDK_INT >= 11) {
      executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else {
      execute();
    }
  }
}
