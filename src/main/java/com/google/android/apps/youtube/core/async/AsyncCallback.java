package com.google.android.apps.youtube.core.async;

/**
 * Receives the outcome of an asynchronous request: exactly one of the two methods is called.
 */
public interface AsyncCallback {

  void onResult(Object request, Object result);

  void onError(Object request, Exception error);
}
