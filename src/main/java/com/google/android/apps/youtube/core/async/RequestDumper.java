package com.google.android.apps.youtube.core.async;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Renders an HTTP request as text for debug logs: the request line, then one line per header.
 */
public final class RequestDumper {

  private RequestDumper() {
  }

  public static String dump(HttpUriRequest request) {
    StringBuilder text = new StringBuilder();
    text.append(request.getMethod()).append(' ').append(request.getURI());
    for (Header header : request.getAllHeaders()) {
      text.append('\n').append(header.getName()).append(": ").append(header.getValue());
    }
    return text.toString();
  }
}
