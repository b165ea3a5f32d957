/*
 * Concrete ImageRenderer made by ImageRendererFactory: both image loading and matrix setup are
 * passed through to the factory, so one factory subclass defines them for every row it creates,
 * while this class holds only the view and load state.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.android.apps.youtube.core.async.AsyncCallback;

final class ImageRendererAdapter extends ImageRenderer {
   final ImageRendererFactory factory;

   ImageRendererAdapter(ImageRendererFactory factory, Context context, View view, int viewId) {
      super(context, view, viewId);
      this.factory = factory;
   }

   @Override
   protected final void loadImage(Object item, View view, AsyncCallback callback) {
      this.factory.loadImage(item, view, callback);
   }

   @Override
   protected final void configureMatrix(Matrix matrix, ImageView imageView, BitmapDrawable drawable) {
      this.factory.configureMatrix(matrix, imageView, drawable);
   }
}
