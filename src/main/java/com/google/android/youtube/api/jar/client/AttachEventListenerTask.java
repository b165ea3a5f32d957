/*
 * On the handler thread, wraps the remote WatermarkOverlayService in an EventServiceListener,
 * stores it on the proxy so a later release can detach it, and registers it with the watermark
 * overlay.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.api.service.aidl.WatermarkOverlayService;

final class AttachEventListenerTask implements Runnable {
   final EventOverlayProxy owner;
   final WatermarkOverlayService service;

   AttachEventListenerTask(EventOverlayProxy owner, WatermarkOverlayService service) {
      this.owner = owner;
      this.service = service;
   }

   @Override
   public final void run() {
      this.owner.listener = new EventServiceListener(this.service);
      this.owner.target.setListener(this.owner.listener);
   }
}
