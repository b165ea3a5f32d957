/*
 * Delivers the enabled flag from PlayerOverlayController.setScrubbingEnabled unchanged to the
 * controller overlay's setScrubbingEnabled on the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetScrubbingTask implements Runnable {
   final boolean enabled;
   final PlayerOverlayController owner;

   SetScrubbingTask(PlayerOverlayController owner, boolean enabled) {
      this.owner = owner;
      this.enabled = enabled;
   }

   @Override
   public final void run() {
      this.owner.controller.setScrubbingEnabled(this.enabled);
   }
}
