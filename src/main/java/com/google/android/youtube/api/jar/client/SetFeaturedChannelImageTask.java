/*
 * Captures the featured-channel bitmap passed to OverlayProxy and, once the handler runs this
 * task, gives it to the target overlay's setFeaturedChannelImage.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;

final class SetFeaturedChannelImageTask implements Runnable {
   final Bitmap image;
   final OverlayProxy owner;

   SetFeaturedChannelImageTask(OverlayProxy owner, Bitmap image) {
      this.owner = owner;
      this.image = image;
   }

   @Override
   public final void run() {
      this.owner.target.setFeaturedChannelImage(this.image);
   }
}
