/*
 * Delivers the hqIsHd flag from PlayerOverlayController.setHqIsHd unchanged to the controller
 * overlay's setHQisHD on the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetHqIsHdTask implements Runnable {
   final boolean hqIsHd;
   final PlayerOverlayController owner;

   SetHqIsHdTask(PlayerOverlayController owner, boolean hqIsHd) {
      this.owner = owner;
      this.hqIsHd = hqIsHd;
   }

   @Override
   public final void run() {
      this.owner.controller.setHQisHD(this.hqIsHd);
   }
}
