/*
 * Posted by OverlayProxy.showEndScreen; calls showEndScreen on the target overlay from the handler
 * thread.
 */
package com.google.android.youtube.api.jar.client;

final class ShowEndScreenTask implements Runnable {
   final OverlayProxy owner;

   ShowEndScreenTask(OverlayProxy owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.target.showEndScreen();
   }
}
