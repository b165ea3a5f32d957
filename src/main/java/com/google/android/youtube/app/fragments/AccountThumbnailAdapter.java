/*
 * Loads the account header thumbnail. The item that ImageRenderer passes in is taken as a
 * thumbnail Uri, and the request goes to the owning fragment's imageFetcher with the renderer's
 * callback passed through unchanged.
 */
package com.google.android.youtube.app.fragments;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.app.adapter.ImageRenderer;

final class AccountThumbnailAdapter extends ImageRenderer {
  final AccountHeaderPresenter holder;
  final GuideFragment fragment;

  AccountThumbnailAdapter(AccountHeaderPresenter holder, Context context, View view, int imageViewId, GuideFragment fragment) {
    super(context, view, imageViewId);
    this.holder = holder;
    this.fragment = fragment;
  }

  @Override
  protected final void loadImage(Object item, View view, AsyncCallback callback) {
    // The cast holds because AccountHeaderPresenter renders profile.thumbnailUri.
    Uri thumbnailUri = (Uri)item;
    this.holder.fragment.imageFetcher.requestBitmap(thumbnailUri, callback);
  }
}
