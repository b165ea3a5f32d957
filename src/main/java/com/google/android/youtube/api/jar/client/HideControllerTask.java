/*
 * Posted by PlayerOverlayController.hideControls; calls hide on the controller overlay from the
 * handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class HideControllerTask implements Runnable {
   final PlayerOverlayController owner;

   HideControllerTask(PlayerOverlayController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.controller.hide();
   }
}
