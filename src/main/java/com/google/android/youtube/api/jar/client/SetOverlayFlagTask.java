/*
 * Delivers the boolean from OverlayProxy.setOverlayFlag to the target overlay's setOverlayFlag on
 * the handler thread.
 */
package com.google.android.youtube.api.jar.client;

final class SetOverlayFlagTask implements Runnable {
   final boolean flag;
   final OverlayProxy owner;

   SetOverlayFlagTask(OverlayProxy owner, boolean flag) {
      this.owner = owner;
      this.flag = flag;
   }

   @Override
   public final void run() {
      this.owner.target.setOverlayFlag(this.flag);
   }
}
