/*
 * Carries the call-to-action text and accept-button label from OverlayProxy to the handler thread,
 * where both go unchanged to the target overlay in one call.
 */
package com.google.android.youtube.api.jar.client;

final class SetCallToActionTextTask implements Runnable {
   final String acceptButton;
   final OverlayProxy owner;
   final String text;

   SetCallToActionTextTask(OverlayProxy owner, String text, String acceptButton) {
      this.owner = owner;
      this.text = text;
      this.acceptButton = acceptButton;
   }

   @Override
   public final void run() {
      this.owner.target.setCallToActionText(this.text, this.acceptButton);
   }
}
