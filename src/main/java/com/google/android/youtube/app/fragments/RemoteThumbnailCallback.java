/*
 * Receives a loaded thumbnail bitmap and passes it to the remote watch dialog through its static
 * setThumbnail. A failed load is ignored, and the dialog stays as it was.
 */
package com.google.android.youtube.app.fragments;

import android.graphics.Bitmap;

import com.google.android.apps.youtube.core.async.AsyncCallback;

final class RemoteThumbnailCallback implements AsyncCallback {
  final RemoteWatchDialogFragment fragment;

  RemoteThumbnailCallback(RemoteWatchDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onError(Object request, Exception error) {
  }

  @Override
  public void onResult(Object request, Object response) {
    Bitmap bitmap = (Bitmap) response;
    RemoteWatchDialogFragment.setThumbnail(fragment, bitmap);
  }
}
