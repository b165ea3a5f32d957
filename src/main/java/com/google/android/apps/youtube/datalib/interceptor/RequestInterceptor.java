package com.google.android.apps.youtube.datalib.interceptor;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Adjusts a request (for example adds headers) before it is sent.
 */
public interface RequestInterceptor {

  void intercept(HttpUriRequest request);
}
