/*
 * Installed on the AdOverlay by AttachServiceTask, it passes each overlay event (buffering, pause,
 * play and flag changes) on to the remote AdOverlayService. Once OverlayProxy.release calls
 * detach, the service reference is null and every event becomes a no-op.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.apps.youtube.core.player.overlay.AdOverlayListener;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.service.aidl.AdOverlayService;

// Relays overlay events to the remote service until detached.
final class AdServiceListener implements AdOverlayListener {
   /**
    * Set by the constructor and set to null only by detach; every event method checks it before
    * calling out.
    */
   private AdOverlayService service;

   public AdServiceListener(AdOverlayService service) {
      this.service = Preconditions.checkNotNull(service, "service cannot be null");
   }

   public final void detach() {
      this.service = null;
   }

   @Override
   public final void onBuffering() {
      // The same null check guards each event method below, so events raised after detach are
      // dropped rather than sent.
      if(this.service != null) {
         try {
            this.service.onBuffering();
         } catch (RemoteException e) {
            // A failed remote call is rethrown unchecked as IllegalStateException, so it reaches
            // whoever raised the event on the overlay side.
            throw new IllegalStateException(e);
         }
      }

   }

   @Override
   public final void onPause() {
      if(this.service != null) {
         try {
            this.service.onPause();
         } catch (RemoteException e) {
            throw new IllegalStateException(e);
         }
      }

   }

   @Override
   public final void onPlay() {
      if(this.service != null) {
         try {
            this.service.onPlay();
         } catch (RemoteException e) {
            throw new IllegalStateException(e);
         }
      }

   }

   @Override
   public final void setFlag(boolean flag) {
      if(this.service != null) {
         try {
            this.service.setFlag(flag);
         } catch (RemoteException e) {
            throw new IllegalStateException(e);
         }
      }

   }
}
