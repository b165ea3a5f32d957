/*
 * Posted by PlayerOverlayController.resetController; calls release on the controller overlay from
 * the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class ReleaseControllerTask implements Runnable {
   final PlayerOverlayController owner;

   ReleaseControllerTask(PlayerOverlayController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.controller.release();
   }
}
