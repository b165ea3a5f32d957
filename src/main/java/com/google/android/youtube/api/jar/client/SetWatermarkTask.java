/*
 * Carries the watermark bitmap and flag from EventOverlayProxy.setWatermark to the handler thread,
 * where both go unchanged to the watermark overlay in a single call.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;

final class SetWatermarkTask implements Runnable {
   final boolean flag;
   final Bitmap image;
   final EventOverlayProxy owner;

   SetWatermarkTask(EventOverlayProxy owner, Bitmap image, boolean flag) {
      this.owner = owner;
      this.image = image;
      this.flag = flag;
   }

   @Override
   public final void run() {
      this.owner.target.setWatermark(this.image, this.flag);
   }
}
