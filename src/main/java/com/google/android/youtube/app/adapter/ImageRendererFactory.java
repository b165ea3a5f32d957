/*
 * Base factory for rows that show a single loaded image. Each renderer it creates is an
 * ImageRendererAdapter bound to the image view with the id given here, and that renderer calls
 * back into this factory's loadImage and configureMatrix.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.utils.Preconditions;

public abstract class ImageRendererFactory extends RendererFactoryBase {
   private Context appContext;
   private final int viewId;

   public ImageRendererFactory(Context context, int imageViewId) {
      Preconditions.checkNotNull(context);
      // Only the application context is kept, so the factory holds no reference to an activity
      // context.
      this.appContext = context.getApplicationContext();
      this.viewId = imageViewId;
   }

   @Override
   public ItemRenderer createRenderer(View view, ViewGroup parent) {
      return new ImageRendererAdapter(this, this.appContext, view, this.viewId);
   }

   protected void configureMatrix(Matrix matrix, ImageView imageView, BitmapDrawable drawable) {}

   protected abstract void loadImage(Object item, View view, AsyncCallback callback);
}
