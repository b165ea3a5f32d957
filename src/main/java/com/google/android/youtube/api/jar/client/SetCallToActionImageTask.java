/*
 * Holds the call-to-action bitmap until OverlayProxy's handler runs this task, then hands it
 * unchanged to the target overlay.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;

final class SetCallToActionImageTask implements Runnable {
   final Bitmap image;
   final OverlayProxy owner;

   SetCallToActionImageTask(OverlayProxy owner, Bitmap image) {
      this.owner = owner;
      this.image = image;
   }

   @Override
   public final void run() {
      this.owner.target.setCallToActionImage(this.image);
   }
}
