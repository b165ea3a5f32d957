/*
 * Carries a Style that PlayerOverlayController.setStyleByName has already resolved from its name,
 * so no name lookup can fail here, and applies it on the handler thread.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.apps.youtube.core.player.overlay.ControllerOverlay.Style;

final class SetStyleTask implements Runnable {
   final PlayerOverlayController owner;
   final Style style;

   SetStyleTask(PlayerOverlayController owner, Style style) {
      this.owner = owner;
      this.style = style;
   }

   @Override
   public final void run() {
      this.owner.controller.setStyle(this.style);
   }
}
