/*
 * Adapts calls arriving from a remote service onto a local AdOverlay. Each overridden method wraps
 * its arguments in a small Runnable and posts it to uiHandler, so the overlay is only touched on
 * that handler's thread, in the order the calls were posted, and every call returns before its
 * work is done. attachService has to run before overlay events can flow back, because its task
 * creates the AdServiceListener kept in listener and registers it with the target. release
 * detaches that listener directly on the caller's thread.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.Handler;

import com.google.android.apps.youtube.core.player.overlay.AdOverlay;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.service.aidl.AdOverlayService;

// Forwards remote calls to the local overlay on the UI thread.
public final class OverlayProxy extends AnnotationOverlayClientBase {
   final AdOverlay target;
   /**
    * Written on the handler thread by AttachServiceTask and cleared by release; null until an
    * attach task has run.
    */
   AdServiceListener listener;
   private final Handler uiHandler;

   public OverlayProxy(AdOverlay target, Handler uiHandler) {
      this.target = Preconditions.checkNotNull(target, "target cannot be null");
      this.uiHandler = Preconditions.checkNotNull(uiHandler, "uiHandler cannot be null");
   }

   @Override
   public final void attachService(AdOverlayService service) {
      this.uiHandler.post(new AttachServiceTask(this, service));
   }

   @Override
   public final void hideOverlay() {
      this.uiHandler.post(new HideOverlayTask(this));
   }

   /**
    * Runs at once instead of being posted, so an attach task still queued on the handler installs
    * a new listener after this returns.
    */
   public final void release() {
      if(this.listener != null) {
         this.listener.detach();
         this.listener = null;
      }

   }

   @Override
   public final void resetOverlay() {
      this.uiHandler.post(new ResetTask(this));
   }

   @Override
   public final void setCallToActionImage(Bitmap image) {
      this.uiHandler.post(new SetCallToActionImageTask(this, image));
   }

   @Override
   public final void setCallToActionText(String text, String acceptButton) {
      this.uiHandler.post(new SetCallToActionTextTask(this, text, acceptButton));
   }

   @Override
   public final void setFeaturedChannelImage(Bitmap image) {
      this.uiHandler.post(new SetFeaturedChannelImageTask(this, image));
   }

   @Override
   public final void setFeaturedVideoImage(Bitmap image) {
      this.uiHandler.post(new SetFeaturedVideoImageTask(this, image));
   }

   @Override
   public final void setFeaturedVideoTitle(String title) {
      this.uiHandler.post(new SetFeaturedVideoTitleTask(this, title));
   }

   @Override
   public final void setOverlayFlag(boolean flag) {
      this.uiHandler.post(new SetOverlayFlagTask(this, flag));
   }

   @Override
   public final void showBuffering() {
      this.uiHandler.post(new ShowBufferingTask(this));
   }

   @Override
   public final void showEndScreen() {
      // Posts a task that calls showEndScreen on the target.
      this.uiHandler.post(new ShowEndScreenTask(this));
   }

   @Override
   public final void hideBuffering() {
      this.uiHandler.post(new HideBufferingTask(this));
   }

   @Override
   public final void hideEndScreen() {
      // Posts a task that calls hidePanel on the target.
      this.uiHandler.post(new HidePanelTask(this));
   }
}
