/*
 * Holds the featured-video bitmap until the handler runs this task, then passes it to the target
 * overlay's setFeaturedVideoImage.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;

final class SetFeaturedVideoImageTask implements Runnable {
   final Bitmap image;
   final OverlayProxy owner;

   SetFeaturedVideoImageTask(OverlayProxy owner, Bitmap image) {
      this.owner = owner;
      this.image = image;
   }

   @Override
   public final void run() {
      this.owner.target.setFeaturedVideoImage(this.image);
   }
}
