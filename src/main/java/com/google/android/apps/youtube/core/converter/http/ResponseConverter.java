package com.google.android.apps.youtube.core.converter.http;

import java.io.IOException;

import org.apache.http.HttpResponse;

/**
 * Turns a successful HTTP response into the result object; unreadable responses throw.
 */
public interface ResponseConverter {

  Object convertResponse(HttpResponse response) throws IOException;
}
