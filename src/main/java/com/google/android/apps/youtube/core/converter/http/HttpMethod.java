package com.google.android.apps.youtube.core.converter.http;

import android.net.Uri;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * HTTP methods, each able to create its request for a uri.
 */
public enum HttpMethod {
  GET;

  public HttpUriRequest createHttpRequest(Uri uri) {
    return new HttpGet(uri.toString());
  }
}
