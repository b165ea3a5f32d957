/*
 * Base for row renderers that fetch an image asynchronously into one ImageView. render creates an
 * ImageLoadCallback, records it as the pending load and passes it to the subclass's loadImage,
 * wrapped for delivery on a handler that all instances share. The view is cleared until a result
 * arrives. When it does, the callback sets the image and may start this renderer's fade animation,
 * and the end of that fade is reported to the listener.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.HandlerCallback;
import com.google.android.apps.youtube.core.utils.Preconditions;

public abstract class ImageRenderer implements Animation.AnimationListener, ItemRenderer {
   final Context appContext;
   final Animation fadeAnimation;
   final int fadeDuration;
   final ImageView imageView;
   /**
    * Starts true and is turned off by the first accepted result, so only that result goes through
    * the handler rather than being applied in place.
    */
   boolean fadeEnabled = true;
   static Handler sharedHandler;
   ImageLoadCallback pendingLoad;
   ImageViewListener listener;

   public ImageRenderer(Context context, View view, int imageViewId) {
      Preconditions.checkNotNull(context);
      this.appContext = context.getApplicationContext();
      this.fadeAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
      this.fadeAnimation.setAnimationListener(this);
      this.fadeDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
      this.imageView = (ImageView)view.findViewById(imageViewId);
      // The first instance creates the handler on the main looper, and all later instances reuse
      // it.
      if(sharedHandler == null) {
         sharedHandler = new Handler(context.getMainLooper());
      }

   }

   public final void setListener(ImageViewListener l) {
      this.listener = l;
   }

   @Override
   public View render(int position, Object item) {
      this.pendingLoad = new ImageLoadCallback(this, this, (byte)0);
      AsyncCallback imageLoadCallback = HandlerCallback.create(sharedHandler, this.pendingLoad);
      this.loadImage(item, this.imageView, imageLoadCallback);
      // No image yet: clear the view and fade the image in once it arrives.
      if(this.pendingLoad != null && !this.pendingLoad.ready) {
         this.imageView.setImageBitmap(null);
         this.imageView.setAnimation(null);
         this.pendingLoad.loaded = true;
      }

      return this.imageView;
   }

   protected abstract void loadImage(Object item, View view, AsyncCallback callback);

   protected void configureMatrix(Matrix matrix, ImageView imageView, BitmapDrawable drawable) {}

   @Override
   public void onAnimationStart(Animation animation) {}

   @Override
   public void onAnimationEnd(Animation animation) {
      // invalidate redraws the view after the fade. The listener then receives onImageCleared, the
      // same signal run sends when no fade is needed.
      this.imageView.invalidate();
      if(this.listener != null) {
         this.listener.onImageCleared();
      }

   }

   @Override
   public void onAnimationRepeat(Animation animation) {}
}
