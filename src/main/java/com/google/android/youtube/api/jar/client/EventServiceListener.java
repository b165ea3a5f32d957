/*
 * Registered on the WatermarkOverlay by AttachEventListenerTask, it forwards buffering events to
 * the remote WatermarkOverlayService until EventOverlayProxy.release calls detach.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.apps.youtube.core.player.overlay.WatermarkOverlayListener;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.service.aidl.WatermarkOverlayService;

// Relays overlay events to the remote service until detached.
final class EventServiceListener implements WatermarkOverlayListener {
   private WatermarkOverlayService service;

   public EventServiceListener(WatermarkOverlayService service) {
      this.service = Preconditions.checkNotNull(service, "service cannot be null");
   }

   public final void detach() {
      this.service = null;
   }

   @Override
   public final void onBuffering() {
      // The field is null only after detach, and in that case the event is dropped.
      if(this.service != null) {
         try {
            this.service.onBuffering();
         } catch (RemoteException e) {
            // A failed remote call is rethrown unchecked as IllegalStateException to whoever
            // raised the event on the overlay side.
            throw new IllegalStateException(e);
         }
      }

   }
}
