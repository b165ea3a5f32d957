/*
 * Receives one bitmap load for an ImageRenderer and applies it to that renderer's image view.
 * Every step first checks that the renderer's pendingLoad is still this callback, so a load
 * superseded by a later render is dropped. onResult stores the bitmap and then either posts this
 * object to the shared main-looper handler or runs it at once. run sets the drawable, notifies the
 * listener, applies a matrix when the scale type is MATRIX, and fades the image in if render had
 * cleared the view.
 */
package com.google.android.youtube.app.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.widget.ImageView;

import com.google.android.apps.youtube.core.async.AsyncCallback;

final class ImageLoadCallback implements AsyncCallback, Runnable {
   private final ImageRenderer boundRenderer;
   final ImageRenderer imageRenderer;
   /**
    * Set by ImageRenderer.render when it cleared the view before the result arrived; run then
    * fades the new image in instead of reporting onImageCleared.
    */
   public boolean loaded;
   /**
    * Becomes true once a bitmap is accepted. render reads it after loadImage returns, and if it is
    * already true the view is not cleared.
    */
   public boolean ready;
   private Bitmap bitmap;

   private ImageLoadCallback(ImageRenderer imageRenderer, ImageRenderer boundRenderer) {
      this.imageRenderer = imageRenderer;
      this.loaded = false;
      this.ready = false;
      this.boundRenderer = boundRenderer;
   }

   @Override
   public final void onError(Object request, Exception e) {
      // If the error arrives before loadImage returns, the null pendingLoad makes render skip
      // clearing the view.
      if(this.boundRenderer.pendingLoad == this) {
         this.boundRenderer.pendingLoad = null;
      }

   }

   @Override
   public final void onResult(Object request, Object response) {
      Bitmap bitmap = (Bitmap)response;
      if(this.boundRenderer.pendingLoad == this) {
         this.ready = true;
         this.bitmap = bitmap;
         // The first delivery is posted to the shared handler; later ones are applied directly.
         if(this.imageRenderer.fadeEnabled) {
            this.imageRenderer.fadeEnabled = false;
            Message message = Message.obtain(ImageRenderer.sharedHandler, this);
            ImageRenderer.sharedHandler.sendMessage(message);
         } else {
            this.run();
         }
      }

   }

   @Override
   public final void run() {
      if(this.boundRenderer.pendingLoad == this) {
         this.boundRenderer.pendingLoad = null;
         BitmapDrawable drawable = new BitmapDrawable(this.imageRenderer.appContext.getResources(), this.bitmap);
         this.boundRenderer.imageView.setImageDrawable(drawable);
         if(this.imageRenderer.listener != null) {
            this.imageRenderer.listener.onImageLoaded();
         }

         if(this.boundRenderer.imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
            Matrix matrix = new Matrix();
            this.imageRenderer.configureMatrix(matrix, this.boundRenderer.imageView, drawable);
            this.boundRenderer.imageView.setImageMatrix(matrix);
         }

         if(this.loaded) {
            this.imageRenderer.fadeAnimation.reset();
            this.imageRenderer.fadeAnimation.setDuration(this.imageRenderer.fadeDuration);
            this.boundRenderer.imageView.startAnimation(this.imageRenderer.fadeAnimation);
         } else if(this.imageRenderer.listener != null) {
            this.imageRenderer.listener.onImageCleared();
         }
      }

   }

   ImageLoadCallback(ImageRenderer imageRenderer, ImageRenderer boundRenderer, byte ignored) {
      this(imageRenderer, boundRenderer);
   }
}
