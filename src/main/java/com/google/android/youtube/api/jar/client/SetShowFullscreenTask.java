/*
 * Delivers the showFullscreen flag from PlayerOverlayController.setShowFullscreen unchanged to the
 * controller overlay's setShowFullscreen on the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetShowFullscreenTask implements Runnable {
   final boolean showFullscreen;
   final PlayerOverlayController owner;

   SetShowFullscreenTask(PlayerOverlayController owner, boolean showFullscreen) {
      this.owner = owner;
      this.showFullscreen = showFullscreen;
   }

   @Override
   public final void run() {
      this.owner.controller.setShowFullscreen(this.showFullscreen);
   }
}
