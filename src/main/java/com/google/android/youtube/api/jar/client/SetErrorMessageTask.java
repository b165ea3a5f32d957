/*
 * Carries the error text and the showMessage flag from PlayerOverlayController.setErrorMessage to
 * the handler thread, where both go unchanged to the controller's setErrorAndShowMessage in one
 * call.
 */
package com.google.android.youtube.api.jar.client;

final class SetErrorMessageTask implements Runnable {
   final String errorMessage;
   final PlayerOverlayController owner;
   final boolean showMessage;

   SetErrorMessageTask(PlayerOverlayController owner, String errorMessage, boolean showMessage) {
      this.owner = owner;
      this.errorMessage = errorMessage;
      this.showMessage = showMessage;
   }

   @Override
   public final void run() {
      this.owner.controller.setErrorAndShowMessage(this.errorMessage, this.showMessage);
   }
}
