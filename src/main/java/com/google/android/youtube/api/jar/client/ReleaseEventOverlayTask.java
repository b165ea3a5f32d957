/*
 * Posted by EventOverlayProxy.hideOverlay; calls release on the watermark overlay from the handler
 * thread.
 */
package com.google.android.youtube.api.jar.client;

final class ReleaseEventOverlayTask implements Runnable {
   final EventOverlayProxy owner;

   ReleaseEventOverlayTask(EventOverlayProxy owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.target.release();
   }
}
