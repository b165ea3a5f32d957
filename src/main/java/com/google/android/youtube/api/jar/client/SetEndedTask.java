/*
 * Posted by setEndedState; calls setAndShowEnded on the controller overlay from the handler
 * thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetEndedTask implements Runnable {
   final PlayerOverlayController owner;

   SetEndedTask(PlayerOverlayController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.controller.setAndShowEnded();
   }
}
