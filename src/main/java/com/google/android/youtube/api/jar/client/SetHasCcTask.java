/*
 * Delivers the hasCc flag from PlayerOverlayController.setHasCc unchanged to the controller
 * overlay's setHasCc on the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetHasCcTask implements Runnable {
   final boolean hasCc;
   final PlayerOverlayController owner;

   SetHasCcTask(PlayerOverlayController owner, boolean hasCc) {
      this.owner = owner;
      this.hasCc = hasCc;
   }

   @Override
   public final void run() {
      this.owner.controller.setHasCc(this.hasCc);
   }
}
