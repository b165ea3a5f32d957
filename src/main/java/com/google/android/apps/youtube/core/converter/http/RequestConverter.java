package com.google.android.apps.youtube.core.converter.http;

import org.apache.http.client.methods.HttpUriRequest;

/**
 * Turns a request object into the HTTP request that fetches it.
 */
public interface RequestConverter {

  HttpUriRequest convertRequest(Object request);
}
