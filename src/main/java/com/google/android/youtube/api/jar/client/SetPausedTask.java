/*
 * Posted by setPausedState; calls setAndShowPaused on the controller overlay from the handler
 * thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetPausedTask implements Runnable {
   final PlayerOverlayController owner;

   SetPausedTask(PlayerOverlayController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.controller.setAndShowPaused();
   }
}
