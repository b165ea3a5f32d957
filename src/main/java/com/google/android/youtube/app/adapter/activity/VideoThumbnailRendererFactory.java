/*
 * Builds a thumbnail address for an activity card from its au item's video id, taken from h(), and
 * a fixed file name. It then asks the image client for that bitmap for R.id.thumbnail.
 */
package com.google.android.youtube.app.adapter.activity;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.a.b.au;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.utils.ImageLoader;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.ImageRendererFactory;
import com.google.android.youtube.app.adapter.RendererFactory;

/**
 * Loads the thumbnail of an activity card's video, found by the video's id.
 */
final class VideoThumbnailRendererFactory extends ImageRendererFactory {

  private final ImageClient imageClient;
  private final String size;

  private VideoThumbnailRendererFactory(Context context, ImageClient imageClient, boolean large) {
    super(context, R.id.thumbnail);
    this.imageClient = imageClient;
    // large picks the high quality file name and otherwise the default one, and the choice is
    // fixed for each factory.
    this.size = large ? "hqdefault.jpg" : "default.jpg";
  }

  static RendererFactory create(Context context, ImageClient imageClient, ImageLoader imageLoader,
      boolean large) {
    return new VideoThumbnailRendererFactory(context, imageClient, large);
  }

  @Override
  protected void loadImage(Object item, View view, AsyncCallback callback) {
    // For example, with large set the path is the image host's vi folder, then the id, then
    // /hqdefault.jpg.
    imageClient.requestBitmap(Uri.parse("http://i.ytimg.com/vi/" + ((au) item).h() + "/" + size),
        callback);
  }
}
