/*
 * Replays a key-down on the controller overlay from the handler thread; the controller's boolean
 * result is discarded, since PlayerOverlayController.onKeyDown has already returned true.
 */
package com.google.android.youtube.api.jar.client;

import android.view.KeyEvent;

final class KeyDownTask implements Runnable {
   final KeyEvent event;
   final int keyCode;
   final PlayerOverlayController owner;

   KeyDownTask(PlayerOverlayController owner, int keyCode, KeyEvent event) {
      this.owner = owner;
      this.keyCode = keyCode;
      this.event = event;
   }

   @Override
   public final void run() {
      this.owner.controller.onKeyDown(this.keyCode, this.event);
   }
}
