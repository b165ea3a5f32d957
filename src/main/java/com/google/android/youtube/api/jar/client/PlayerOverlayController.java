/*
 * Bridges a remote player service to the local ControllerOverlay. Every call from the service is
 * wrapped in a Runnable and posted to uiHandler, so the controller is only touched on that thread
 * and in the order the calls arrived. The task posted by attachService creates the
 * OverlayServiceForwarder kept in listener and registers it with the controller, which lets
 * controller events flow back. release tears that forwarder down directly on the caller's thread.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Handler;
import android.view.KeyEvent;

import com.google.android.apps.youtube.core.player.overlay.ControllerOverlay;
import com.google.android.apps.youtube.core.player.overlay.ControllerOverlay.Style;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.service.aidl.ControllerOverlayListener;

import java.util.List;

// Forwards remote calls to the local controller overlay on the UI thread.
public final class PlayerOverlayController extends ControllerListenerBase {
   final ControllerOverlay controller;
   /**
    * Set on the handler thread by AttachControllerListenerTask and cleared by release; null until
    * an attach task has run.
    */
   OverlayServiceForwarder listener;
   private final Handler uiHandler;

   public PlayerOverlayController(ControllerOverlay controller, Handler uiHandler) {
      this.controller = Preconditions.checkNotNull(controller, "target cannot be null");
      this.uiHandler = Preconditions.checkNotNull(uiHandler, "uiHandler cannot be null");
   }

   @Override
   public final void attachService(ControllerOverlayListener service) {
      this.uiHandler.post(new AttachControllerListenerTask(this, service));
   }

   @Override
   public final void hideControls() {
      // Posts a task that calls hide on the controller.
      this.uiHandler.post(new HideControllerTask(this));
   }

   @Override
   public final boolean onKeyDown(int keyCode, KeyEvent event) {
      // Returns true before the posted task runs, so the key is always reported as handled,
      // whatever the controller's onKeyDown later returns.
      this.uiHandler.post(new KeyDownTask(this, keyCode, event));
      return true;
   }

   @Override
   public final boolean onKeyUp(int keyCode, KeyEvent event) {
      // As with onKeyDown, true is returned at once, independent of the controller's onKeyUp
      // result.
      this.uiHandler.post(new KeyUpTask(this, keyCode, event));
      return true;
   }

   @Override
   public final void onBuffering() {
      // A buffering notice posts a task that calls clear on the controller.
      this.uiHandler.post(new ClearOverlayTask(this));
   }

   /**
    * Not posted: it runs on the caller's thread and calls release on the current forwarder before
    * dropping it. An attach task still queued on the handler installs a new forwarder afterwards.
    */
   public final void release() {
      if(this.listener != null) {
         this.listener.release();
         this.listener = null;
      }

   }

   @Override
   public final void resetController() {
      // Posts a task that calls release on the controller.
      this.uiHandler.post(new ReleaseControllerTask(this));
   }

   @Override
   public final void setCcEnabled(boolean enabled) {
      this.uiHandler.post(new SetCcEnabledTask(this, enabled));
   }

   @Override
   public final void setControlsFlag(boolean flag) {
      // Posts a HasPreviousUpdater carrying the flag.
      this.uiHandler.post(new HasPreviousUpdater(this, flag));
   }

   @Override
   public final void setEndedState() {
      this.uiHandler.post(new SetEndedTask(this));
   }

   @Override
   public final void setErrorMessage(String errorMessage, boolean showMessage) {
      this.uiHandler.post(new SetErrorMessageTask(this, errorMessage, showMessage));
   }

   @Override
   public final void setFullscreen(boolean fullscreen) {
      this.uiHandler.post(new SetFullscreenTask(this, fullscreen));
   }

   @Override
   public final void setHasCc(boolean hasCc) {
      this.uiHandler.post(new SetHasCcTask(this, hasCc));
   }

   @Override
   public final void setHasNext(boolean hasNext) {
      this.uiHandler.post(new SetHasNextTask(this, hasNext));
   }

   @Override
   public final void setHq(boolean hq) {
      this.uiHandler.post(new SetHqTask(this, hq));
   }

   @Override
   public final void setHqIsHd(boolean hqIsHd) {
      this.uiHandler.post(new SetHqIsHdTask(this, hqIsHd));
   }

   @Override
   public final void setInitialState() {
      this.uiHandler.post(new SetInitialTask(this));
   }

   @Override
   public final void setLoadingState() {
      this.uiHandler.post(new SetLoadingTask(this));
   }

   @Override
   public final void setPausedState() {
      this.uiHandler.post(new SetPausedTask(this));
   }

   @Override
   public final void setPlayingState() {
      this.uiHandler.post(new SetPlayingTask(this));
   }

   @Override
   public final void setQualityList(List list) {
      this.uiHandler.post(new SetQualityListTask(this, list));
   }

   @Override
   public final void setScrubbingEnabled(boolean enabled) {
      this.uiHandler.post(new SetScrubbingTask(this, enabled));
   }

   @Override
   public final void setShowFullscreen(boolean showFullscreen) {
      this.uiHandler.post(new SetShowFullscreenTask(this, showFullscreen));
   }

   @Override
   public final void setStyleByName(String name) {
      // The name is resolved with Style.valueOf on the calling thread, so a name that matches no
      // constant throws IllegalArgumentException here and nothing is posted.
      Style style = Style.valueOf(name);
      this.uiHandler.post(new SetStyleTask(this, style));
   }

   @Override
   public final void setSupportsQualityToggle(boolean supported) {
      this.uiHandler.post(new SetSupportsQualityToggleTask(this, supported));
   }

   @Override
   public final void setTimes(int currentTime, int totalTime, int bufferedTime) {
      // The three times are passed through unchanged, in the order current, total, buffered.
      this.uiHandler.post(new SetTimesTask(this, currentTime, totalTime, bufferedTime));
   }

   @Override
   public final void showControls() {
      // Posts a task that calls showControls on the controller.
      this.uiHandler.post(new ShowControlsTask(this));
   }
}
