package com.google.android.apps.youtube.core.converter.http;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Asks for the headers of a uri only and answers its Content-Length as a Long, or -1 when the
 * server names none.
 */
public final class CountResponseConverter implements RequestConverter, ResponseConverter {

  @Override
  public HttpUriRequest convertRequest(Object request) {
    return new HttpHead(request.toString());
  }

  @Override
  public Object convertResponse(HttpResponse response) throws IOException {
    Header header = response.getFirstHeader("Content-Length");
    if (header == null) {
      return -1L;
    }
    try {
      return Long.valueOf(header.getValue().trim());
    } catch (NumberFormatException e) {
      throw new IOException("Bad Content-Length: " + header.getValue());
    }
  }
}
