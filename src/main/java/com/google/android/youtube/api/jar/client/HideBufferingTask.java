/*
 * Posted by OverlayProxy.hideBuffering; calls hideBuffering on the target overlay from the handler
 * thread.
 */
package com.google.android.youtube.api.jar.client;

final class HideBufferingTask implements Runnable {
   final OverlayProxy owner;

   HideBufferingTask(OverlayProxy owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.target.hideBuffering();
   }
}
