/*
 * Holds the shared dependencies for channel rows and creates one ChannelRenderer for each row
 * view. The context, data client and image client must be non-null. Resources and a handler on the
 * main looper are derived from the context once and then shared by every renderer this factory
 * creates.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.client.DataClient;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.utils.Preconditions;

public final class ChannelRendererFactory extends RendererFactoryBase {
   /**
    * dataClient is the DataClient used for profile lookups; imageClient is the ImageClient used
    * for avatar bitmaps.
    */
   final DataClient dataClient;
   final ImageClient imageClient;
   final Context context;
   final Resources resources;
   final Handler mainHandler;

   ChannelRendererFactory(Context context, DataClient dataClient, ImageClient imageClient) {
      this.context = Preconditions.checkNotNull(context);
      this.resources = context.getResources();
      this.dataClient = Preconditions.checkNotNull(dataClient);
      this.imageClient = Preconditions.checkNotNull(imageClient);
      // Profile results are delivered through this handler, so the row's views are updated on the
      // main looper's thread.
      this.mainHandler = new Handler(context.getMainLooper());
   }

   @Override
   public final ItemRenderer createRenderer(View view, ViewGroup parent) {
      return new ChannelRenderer(this, view);
   }
}
