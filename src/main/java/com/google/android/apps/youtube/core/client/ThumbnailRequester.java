/*
 * Turns a Uri into a Bitmap: one BitmapConverter both builds a GET from the request's text and
 * decodes the answer, and the HttpRequester using it is wrapped by ThreadedRequester for the
 * executor. A missing body, or bytes BitmapFactory can't decode, are thrown as IOException from
 * the converter.
 */
package com.google.android.apps.youtube.core.client;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.HttpRequester;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.async.ThreadedRequester;
import com.google.android.apps.youtube.core.converter.http.RequestConverter;
import com.google.android.apps.youtube.core.converter.http.ResponseConverter;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Fetches thumbnail images on the executor and hands them to the callback as Bitmaps.
 */
public class ThumbnailRequester {

  private final Requester requester;

  public ThumbnailRequester(HttpClient httpClient, Executor executor) {
    BitmapConverter converter = new BitmapConverter();
    requester = ThreadedRequester.wrap(executor,
        new HttpRequester(httpClient, converter, converter));
  }

  public void request(Uri uri, AsyncCallback callback) {
    // The Uri is the request object itself; convertRequest turns it back into text with toString.
    requester.request(uri, callback);
  }

  private static final class BitmapConverter implements RequestConverter, ResponseConverter {

    @Override
    public HttpUriRequest convertRequest(Object request) {
      return new HttpGet(request.toString());
    }

    @Override
    public Object convertResponse(HttpResponse response) throws IOException {
      // Both failure paths throw IOException, so a caller sees one exception type for no body or
      // bad data.
      if (response.getEntity() == null) {
        throw new IOException("No image");
      }
      InputStream in = response.getEntity().getContent();
      try {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap == null) {
          throw new IOException("Not an image");
        }
        return bitmap;
      } finally {
        // The stream is closed in finally, so it is released even when decoding fails or throws.
        in.close();
      }
    }
  }
}
