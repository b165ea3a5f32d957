package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.client.DataClient;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Holds the clients, resources and main-thread handler shared by all channel rows.
 */
public final class ChannelRendererFactory extends RendererFactoryBase {
   /**
    * imageClient is the DataClient used for profile lookups; dataClient is the ImageClient used
    * for avatar bitmaps.
    */
   final DataClient imageClient;
   final ImageClient dataClient;
   final Context context;
   final Resources resources;
   final Handler mainHandler;

   ChannelRendererFactory(Context context, DataClient imageClient, ImageClient dataClient) {
      this.context = (Context)Preconditions.checkNotNull(context);
      this.resources = context.getResources();
      this.imageClient = (DataClient)Preconditions.checkNotNull(imageClient);
      this.dataClient = (ImageClient)Preconditions.checkNotNull(dataClient);
      // Profile responses are delivered through this handler on the main thread.
      this.mainHandler = new Handler(context.getMainLooper());
   }

   @Override
   public final ItemRenderer createRenderer(View view, ViewGroup parent) {
      return new ChannelRenderer(this, view);
   }
}
