/*
 * Supplies video thumbnails to image rows. It maps a Video to its default, SD, HQ and MQ thumbnail
 * URIs for the base ThumbnailRendererFactory to choose from, using either a size selector or a
 * fixed requested size depending on which create method built it. Unplayable videos skip the image
 * load. Each row renderer from the base is wrapped in a VideoThumbnailViewHolder, which handles
 * the badge, the background and the overlay.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.ThumbnailSizeSelector;

public class VideoThumbnailRendererFactory extends ThumbnailRendererFactory {
   @Override
   protected final Uri getDefaultThumbnailUri(Object item) {
      Video video = (Video)item;
      return video.defaultThumbnailUri;
   }

   @Override
   protected void loadImage(Object item, View view, AsyncCallback callback) {
      this.loadVideoImage((Video)item, view, callback);
   }

   @Override
   protected final Uri getSdThumbnailUri(Object item) {
      Video video = (Video)item;
      return video.sdThumbnailUri;
   }

   @Override
   protected final Uri getHqThumbnailUri(Object item) {
      Video video = (Video)item;
      return video.hqThumbnailUri;
   }

   @Override
   protected final Uri getMqThumbnailUri(Object item) {
      Video video = (Video)item;
      return video.mqThumbnailUri;
   }

   /**
    * Each create method checks the argument it receives and passes null for the other one, so
    * exactly one of sizeSelector and requestedThumbnailSize is non-null.
    */
   public static VideoThumbnailRendererFactory create(Context context, ImageClient imageClient, ThumbnailSizeSelector sizeSelector) {
      Preconditions.checkNotNull(sizeSelector);
      return new VideoThumbnailRendererFactory(context, imageClient, sizeSelector, null);
   }

   public static VideoThumbnailRendererFactory create(Context context, ImageClient imageClient, ThumbnailRendererFactory.ThumbnailSize requestedThumbnailSize) {
      Preconditions.checkNotNull(requestedThumbnailSize);
      return new VideoThumbnailRendererFactory(context, imageClient, null, requestedThumbnailSize);
   }

   protected VideoThumbnailRendererFactory(Context context, ImageClient imageClient, ThumbnailSizeSelector sizeSelector, ThumbnailRendererFactory.ThumbnailSize requestedThumbnailSize) {
      super(context, imageClient, sizeSelector, requestedThumbnailSize);
   }

   protected void loadVideoImage(Video video, View view, AsyncCallback callback) {
      // This uses the same playable test as VideoThumbnailViewHolder: PLAYABLE, or PROCESSING
      // while live.
      boolean playable = video.state == Video.State.PLAYABLE || video.state == Video.State.PROCESSING && video.isLive();
      if(!playable) {
         // Unplayable videos load no image; the callback gets the thumbnail URI with a null response.
         Object uri = video.mqThumbnailUri != null?video.mqThumbnailUri:video.defaultThumbnailUri;
         callback.onResult(uri, null);
      } else {
         super.loadImage(video, view, callback);
      }

   }

   @Override
   protected final void loadUri(Uri uri, AsyncCallback callback) {
      super.loadUri(uri, callback);
   }

   @Override
   public final ItemRenderer createRenderer(View view, ViewGroup parent) {
      // The base must return an ImageRenderer here, or the cast fails.
      ImageRenderer imageRenderer = (ImageRenderer)super.createRenderer(view, parent);
      return new VideoThumbnailViewHolder(imageRenderer, view);
   }
}
