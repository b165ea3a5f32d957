/*
 * Posted by setLoadingState; calls setLoading on the controller overlay from the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetLoadingTask implements Runnable {
   final PlayerOverlayController owner;

   SetLoadingTask(PlayerOverlayController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.controller.setLoading();
   }
}
