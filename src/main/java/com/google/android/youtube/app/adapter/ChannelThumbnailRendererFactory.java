/*
 * Lets channel rows reuse the video thumbnail machinery by answering each size query with the
 * profile's one thumbnail uri. Whatever size is picked, the same image loads.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;

import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.model.UserProfile;

/**
 * Thumbnail factory for channel rows: every size is the channel's one thumbnail.
 */
final class ChannelThumbnailRendererFactory extends ThumbnailRendererFactory {

  private ChannelThumbnailRendererFactory(Context context, ImageClient imageClient,
      ThumbnailSize size) {
    super(context, imageClient, null, size);
  }

  static RendererFactory create(Context context, ImageClient imageClient, ThumbnailSize size) {
    return new ChannelThumbnailRendererFactory(context, imageClient, size);
  }

  @Override
  protected Uri getDefaultThumbnailUri(Object item) {
    // Items must be UserProfile; a profile with no thumbnail yields null for every size.
    return ((UserProfile) item).thumbnailUri;
  }

  @Override
  protected Uri getMqThumbnailUri(Object item) {
    return ((UserProfile) item).thumbnailUri;
  }

  @Override
  protected Uri getHqThumbnailUri(Object item) {
    return ((UserProfile) item).thumbnailUri;
  }

  @Override
  protected Uri getSdThumbnailUri(Object item) {
    return ((UserProfile) item).thumbnailUri;
  }
}
