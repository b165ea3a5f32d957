/*
 * Delivers the supported flag from PlayerOverlayController.setSupportsQualityToggle unchanged to
 * the controller overlay's setSupportsQualityToggle on the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetSupportsQualityToggleTask implements Runnable {
   final boolean supported;
   final PlayerOverlayController owner;

   SetSupportsQualityToggleTask(PlayerOverlayController owner, boolean supported) {
      this.owner = owner;
      this.supported = supported;
   }

   @Override
   public final void run() {
      this.owner.controller.setSupportsQualityToggle(this.supported);
   }
}
