/*
 * Posted by setInitialState; calls setInitial on the controller overlay from the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetInitialTask implements Runnable {
   final PlayerOverlayController owner;

   SetInitialTask(PlayerOverlayController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.controller.setInitial();
   }
}
