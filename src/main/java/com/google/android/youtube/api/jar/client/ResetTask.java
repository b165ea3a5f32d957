/*
 * Calls reset on OverlayProxy's target overlay once the handler thread runs it.
 */
package com.google.android.youtube.api.jar.client;

final class ResetTask implements Runnable {
   final OverlayProxy owner;

   ResetTask(OverlayProxy owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      this.owner.target.reset();
   }
}
