package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;

import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.model.Playlist;

/**
 * Loads a playlist's thumbnail, which is its first video's, into the row's R.id.thumbnail view.
 */
public final class ThumbnailRenderers extends ThumbnailRendererFactory {

  private ThumbnailRenderers(Context context, ImageClient imageClient, ThumbnailSize size) {
    super(context, imageClient, null, size);
  }

  public static ThumbnailRenderers create(Context context, ImageClient imageClient,
      ThumbnailSize size) {
    return new ThumbnailRenderers(context, imageClient, size);
  }

  @Override
  protected Uri getDefaultThumbnailUri(Object item) {
    return ((Playlist) item).thumbnailUri;
  }

  // A playlist has its one thumbnail only; the base class falls back to it.

  @Override
  protected Uri getMqThumbnailUri(Object item) {
    return null;
  }

  @Override
  protected Uri getHqThumbnailUri(Object item) {
    return null;
  }

  @Override
  protected Uri getSdThumbnailUri(Object item) {
    return null;
  }
}
