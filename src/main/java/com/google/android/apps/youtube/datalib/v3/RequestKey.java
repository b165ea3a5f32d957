package com.google.android.apps.youtube.datalib.v3;

import com.google.android.apps.youtube.core.async.RequestDumper;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Cache key of a request: two requests are equal when their method, uri and headers are.
 */
final class RequestKey {

  private final String key;

  RequestKey(HttpUriRequest request) {
    key = RequestDumper.dump(request);
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof RequestKey && key.equals(((RequestKey) other).key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }
}
