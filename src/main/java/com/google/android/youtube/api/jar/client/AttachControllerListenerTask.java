/*
 * On the handler thread, wraps the remote ControllerOverlayListener in an OverlayServiceForwarder,
 * stores it on the owner so release can find it, and registers it with the controller overlay.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.api.service.aidl.ControllerOverlayListener;

final class AttachControllerListenerTask implements Runnable {
   final PlayerOverlayController owner;
   final ControllerOverlayListener service;

   AttachControllerListenerTask(PlayerOverlayController owner, ControllerOverlayListener service) {
      this.owner = owner;
      this.service = service;
   }

   @Override
   public final void run() {
      this.owner.listener = new OverlayServiceForwarder(this.service);
      this.owner.controller.setListener(this.owner.listener);
   }
}
