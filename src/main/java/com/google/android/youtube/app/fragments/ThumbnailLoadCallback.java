/*
 * Puts a loaded bitmap into the image view it was built with. A failed load is only logged, and
 * the view keeps whatever it showed before.
 */
package com.google.android.youtube.app.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.AsyncCallback;

final class ThumbnailLoadCallback implements AsyncCallback {
  final RelatedFragment fragment;
  private final ImageView imageView;

  /**
   * The byte parameter is ignored; it only gives this package-visible constructor a signature
   * distinct from the private one.
   */
  ThumbnailLoadCallback(RelatedFragment fragment, ImageView imageView, byte unused) {
    this(fragment, imageView);
  }

  private ThumbnailLoadCallback(RelatedFragment fragment, ImageView imageView) {
    this.fragment = fragment;
    this.imageView = imageView;
  }

  @Override
  public void onError(Object request, Exception error) {
    L.warn("Error retrieving image", error);
  }

  @Override
  public void onResult(Object request, Object response) {
    Bitmap bitmap = (Bitmap) response;
    this.imageView.setImageBitmap(bitmap);
  }
}
