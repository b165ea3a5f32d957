package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.converter.http.RequestConverter;
import com.google.android.apps.youtube.core.converter.http.ResponseConverter;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Fetches a uri and answers the length of its body as a Long, counted while reading it; for
 * servers that declare no length up front.
 */
public final class LongConverter implements RequestConverter, ResponseConverter {

  @Override
  public HttpUriRequest convertRequest(Object request) {
    return new HttpGet(request.toString());
  }

  @Override
  public Object convertResponse(HttpResponse response) throws IOException {
    HttpEntity entity = response.getEntity();
    if (entity == null) {
      return 0L;
    }
    InputStream in = entity.getContent();
    try {
      byte[] buffer = new byte[8192];
      long count = 0;
      for (int n; (n = in.read(buffer)) != -1; ) {
        count += n;
      }
      return count;
    } finally {
      in.close();
    }
  }
}
