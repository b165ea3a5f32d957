/*
 * Posted by OverlayProxy.hideOverlay; calls hideOverlay on the target overlay from the handler
 * thread.
 */
package com.google.android.youtube.api.jar.client;

final class HideOverlayTask implements Runnable {
   final OverlayProxy owner;

   HideOverlayTask(OverlayProxy owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.target.hideOverlay();
   }
}
