/*
 * Posted by OverlayProxy.showBuffering; calls showBuffering on the target overlay from the handler
 * thread.
 */
package com.google.android.youtube.api.jar.client;

final class ShowBufferingTask implements Runnable {
   final OverlayProxy owner;

   ShowBufferingTask(OverlayProxy owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.target.showBuffering();
   }
}
