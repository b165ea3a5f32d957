/*
 * Delivers the enabled flag from PlayerOverlayController.setCcEnabled unchanged to the controller
 * overlay's setCcEnabled on the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetCcEnabledTask implements Runnable {
   final boolean enabled;
   final PlayerOverlayController owner;

   SetCcEnabledTask(PlayerOverlayController owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      this.owner.controller.setCcEnabled(this.enabled);
   }
}
