package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.ThumbnailSizeSelector;
import com.google.android.youtube.R;

/**
 * Loads an item's thumbnail into the row's R.id.thumbnail view, in the size given, or with a
 * selector in the size that suits the screen's density. A missing size falls back to the default
 * thumbnail.
 */
public abstract class ThumbnailRendererFactory extends ImageRendererFactory {

  /** SMALL is the default thumbnail, LARGE the high quality one. */
  public enum ThumbnailSize {
    SMALL, LARGE
  }

  private final ImageClient imageClient;
  private final ThumbnailSize size;
  private final int densityDpi;

  protected ThumbnailRendererFactory(Context context, ImageClient imageClient,
      ThumbnailSizeSelector selector, ThumbnailSize size) {
    super(context, R.id.thumbnail);
    this.imageClient = Preconditions.checkNotNull(imageClient);
    this.size = size;
    this.densityDpi = context.getResources().getDisplayMetrics().densityDpi;
  }

  protected abstract Uri getDefaultThumbnailUri(Object item);

  protected abstract Uri getMqThumbnailUri(Object item);

  protected abstract Uri getHqThumbnailUri(Object item);

  protected abstract Uri getSdThumbnailUri(Object item);

  @Override
  protected void loadImage(Object item, View view, AsyncCallback callback) {
    Uri uri;
    if (size == ThumbnailSize.SMALL) {
      uri = getDefaultThumbnailUri(item);
    } else if (size == ThumbnailSize.LARGE) {
      uri = getHqThumbnailUri(item);
    } else if (densityDpi >= DisplayMetrics.DENSITY_XHIGH) {
      uri = getSdThumbnailUri(item);
    } else if (densityDpi >= DisplayMetrics.DENSITY_HIGH) {
      uri = getHqThumbnailUri(item);
    } else {
      uri = getMqThumbnailUri(item);
    }
    if (uri == null) {
      uri = getDefaultThumbnailUri(item);
    }
    if (uri == null) {
      callback.onResult(uri, null);
    } else {
      loadUri(uri, callback);
    }
  }

  protected void loadUri(Uri uri, AsyncCallback callback) {
    imageClient.requestBitmap(uri, callback);
  }
}
