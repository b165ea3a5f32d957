/*
 * Carries the featured-video title from OverlayProxy to the handler thread and passes it unchanged
 * to the target overlay's setFeaturedVideoTitle.
 */
package com.google.android.youtube.api.jar.client;

final class SetFeaturedVideoTitleTask implements Runnable {
   final OverlayProxy owner;
   final String title;

   SetFeaturedVideoTitleTask(OverlayProxy owner, String title) {
      this.owner = owner;
      this.title = title;
   }

   @Override
   public final void run() {
      this.owner.target.setFeaturedVideoTitle(this.title);
   }
}
