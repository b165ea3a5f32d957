/*
 * Posted by PlayerOverlayController.showControls; calls showControls on the controller overlay from
 * the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class ShowControlsTask implements Runnable {
   final PlayerOverlayController owner;

   ShowControlsTask(PlayerOverlayController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.controller.showControls();
   }
}
