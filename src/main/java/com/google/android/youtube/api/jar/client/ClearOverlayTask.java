/*
 * Posted by PlayerOverlayController.onBuffering; calls clear on the controller overlay from the
 * handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class ClearOverlayTask implements Runnable {
   final PlayerOverlayController owner;

   ClearOverlayTask(PlayerOverlayController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.controller.clear();
   }
}
