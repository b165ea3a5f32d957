package com.google.android.apps.youtube.core.client;

import android.net.Uri;

import com.google.android.apps.youtube.core.async.AsyncCallback;

import java.util.concurrent.Executor;

import org.apache.http.client.HttpClient;

/**
 * The app's image fetcher (thumbnails, avatars): the callback gets a Bitmap. It is also the
 * {@link ThumbnailRequester} of the +Page chooser.
 */
public final class ImageClient extends ThumbnailRequester {

  public ImageClient(HttpClient httpClient, Executor executor) {
    super(httpClient, executor);
  }

  public void requestBitmap(Uri uri, AsyncCallback callback) {
    request(uri, callback);
  }
}
