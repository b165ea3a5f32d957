/*
 * Delivers the fullscreen flag from PlayerOverlayController.setFullscreen unchanged to the
 * controller overlay's setFullscreen on the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetFullscreenTask implements Runnable {
   final boolean fullscreen;
   final PlayerOverlayController owner;

   SetFullscreenTask(PlayerOverlayController owner, boolean fullscreen) {
      this.owner = owner;
      this.fullscreen = fullscreen;
   }

   @Override
   public final void run() {
      this.owner.controller.setFullscreen(this.fullscreen);
   }
}
