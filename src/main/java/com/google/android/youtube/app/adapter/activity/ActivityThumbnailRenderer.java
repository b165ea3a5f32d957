package com.google.android.youtube.app.adapter.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Pair;
import android.view.View;

import com.google.a.b.c;
import com.google.a.b.r;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.L;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ImageRendererFactory;

/**
 * Loads the thumbnail shown on an activity card: the channel's default
 * thumbnail, or a bundled default image for recommendations.
 */
public final class ActivityThumbnailRenderer extends ImageRendererFactory {

  private final ImageClient imageClient;
  private final Bitmap defaultThumbnail;

  public ActivityThumbnailRenderer(Context context, ImageClient imageClient) {
    super(context, R.id.activity_thumbnail);
    this.imageClient = Preconditions.checkNotNull(imageClient);
    // Decoded once per renderer and handed to every matching row, so all of them share this one
    // Bitmap instance.
    this.defaultThumbnail =
        BitmapFactory.decodeResource(context.getResources(), R.drawable.activity_default_channel);
  }

  @Override
  protected void loadImage(Object content, View view, AsyncCallback callback) {
    Pair<c, r> itemPair = (Pair<c, r>) content;
    // Type code 7 skips the network, so the callback fires before loadImage returns.
    if (itemPair.first.c().c() == 7) {
      // We don't use channel thumbnails for recommended videos, so we simply
      // use the default thumbnail.
      callback.onResult(null, this.defaultThumbnail);
    } else {
      // Attempt to use a channel thumbnail.
      try {
        // A null anywhere along this chain, or inside requestBitmap, throws NullPointerException.
        // It is caught below and passed to callback.onError.
        Uri thumbnailUri =
            Uri.parse(itemPair.second.c().d().d().c());
        imageClient.requestBitmap(thumbnailUri, callback);
      } catch (NullPointerException e) {
        // The channel has no default thumbnail, report the error.
        L.warn("Channel missing default thumbnail", e);
        callback.onError(null, e);
      }
    }
  }
}
