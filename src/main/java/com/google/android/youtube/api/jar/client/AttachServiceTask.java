/*
 * Runs on the overlay's handler thread. It wraps the remote service in an AdServiceListener,
 * stores that on the proxy so release can detach it, and registers it with the target overlay.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.api.service.aidl.AdOverlayService;

final class AttachServiceTask implements Runnable {
   final OverlayProxy owner;
   final AdOverlayService service;

   AttachServiceTask(OverlayProxy owner, AdOverlayService service) {
      this.owner = owner;
      this.service = service;
   }

   @Override
   public final void run() {
      this.owner.listener = new AdServiceListener(this.service);
      this.owner.target.setListener(this.owner.listener);
   }
}
