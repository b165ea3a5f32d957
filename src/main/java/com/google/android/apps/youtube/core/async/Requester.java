package com.google.android.apps.youtube.core.async;

/**
 * Answers a request through the given callback, on whatever thread the implementation uses.
 */
public interface Requester {

  void request(Object request, AsyncCallback callback);
}
