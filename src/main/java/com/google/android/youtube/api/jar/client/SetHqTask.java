/*
 * Delivers the hq flag from PlayerOverlayController.setHq to the controller overlay's setHQ on the
 * handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetHqTask implements Runnable {
   final boolean hq;
   final PlayerOverlayController owner;

   SetHqTask(PlayerOverlayController owner, boolean hq) {
      this.owner = owner;
      this.hq = hq;
   }

   @Override
   public final void run() {
      this.owner.controller.setHQ(this.hq);
   }
}
