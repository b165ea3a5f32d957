/*
 * Posted by OverlayProxy.hideEndScreen; calls hidePanel on the target overlay from the handler
 * thread.
 */
package com.google.android.youtube.api.jar.client;

final class HidePanelTask implements Runnable {
   final OverlayProxy owner;

   HidePanelTask(OverlayProxy owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.target.hidePanel();
   }
}
