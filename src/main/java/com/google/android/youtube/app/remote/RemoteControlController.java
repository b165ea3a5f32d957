/*
 * Keeps the notification and the lock-screen controls in step with whichever remote control is
 * current. onRemoteControlChanged moves the PlaybackEventHandler from one control to the next.
 * That handler starts the authorisation, video and thumbnail callbacks, which share
 * pendingAuthorization and pendingRequest here, so cancelPending can stop the chain at any step.
 * Notification button broadcasts arrive through a RemoteActionReceiver, and video results and the
 * delayed cleanup run on the DelayedCleanupHandler. The helper classes read and write the
 * package-private fields directly.
 */
package com.google.android.youtube.app.remote;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Handler;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.CancelableCallback;
import com.google.android.apps.youtube.core.async.CancelableUserAuthCallback;
import com.google.android.apps.youtube.core.async.HandlerCallback;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.client.YouTubeClient;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * RemoteControlController that will do various things like mutate the system provided audio
 * controls that might be on the lock screen as well as provide a basic notification of the state
 * of playback on the remote device. It will respond to changes observed through the
 * {@link RemoteControlManager} and dispatch them accordingly to the underlying remote control
 * player.
 */
public final class RemoteControlController implements RemoteControlListener {

  private final RemoteControlManager controlManager;
  /* package */final YouTubeClient client;
  /* package */final Context context;
  /* package */final UserAuthorizer authorizer;

  private final PlaybackEventHandler listener;
  /* package */final GatedClientHelper clientHelper;
  /* package */final RemoteNotificationManager notifier;
  /* package */final Resources resources;
  /* package */final Handler handler;
  /* package */final AsyncCallback thumbnailCallback;

  private final boolean showLockScreen;

  /**
   * At most one authorisation (pendingAuthorization) and one request (pendingRequest) are
   * outstanding, and cancelPending drops both.
   */
  RemoteControl remoteControl;
  CancelableUserAuthCallback pendingAuthorization;
  CancelableCallback pendingRequest;

  public RemoteControlController(Context context,
      RemoteControlManager controlManager, YouTubeClient client,
      ImageClient thumbnailLoader, UserAuthorizer authorizer,
      RemoteClientHelper remoteControlClientHelper, boolean showLockScreen) {

    this.context = Preconditions.checkNotNull(context);
    this.controlManager = Preconditions.checkNotNull(controlManager);
    this.client = Preconditions.checkNotNull(client);
    this.authorizer = Preconditions.checkNotNull(authorizer);

    // The lock-screen helper is wrapped in a gate that starts disabled, so nothing reaches it
    // until onRemoteControlChanged turns it on.
    clientHelper =
        new GatedClientHelper(Preconditions.checkNotNull(remoteControlClientHelper,
            "remoteControlClientHelper cannot be null"));
    this.showLockScreen = showLockScreen;

    resources = context.getResources();
    listener = new PlaybackEventHandler(this);
    // context must already be assigned here, because the notification manager reads owner.context
    // in its constructor. The clear then removes any notification already posted under the id it
    // uses.
    notifier = new RemoteNotificationManager(this);
    notifier.clear();

    controlManager.addListener(this);
    IntentFilter controlIntentFilter = new IntentFilter();
    controlIntentFilter.addAction("com.google.android.youtube.action.remote_next");
    controlIntentFilter.addAction("com.google.android.youtube.action.remote_playpause");
    controlIntentFilter.addAction("com.google.android.youtube.action.remote_prev");
    context.registerReceiver(new RemoteActionReceiver(this), controlIntentFilter);

    // The handler is built after the notifier because it keeps a reference to it.
    // thumbnailCallback then delivers video results on this handler, where ThumbnailFetchCallback
    // starts the image request.
    handler = new DelayedCleanupHandler(controlManager, notifier, remoteControlClientHelper);
    thumbnailCallback = HandlerCallback.create(handler,
        new ThumbnailFetchCallback(this, thumbnailLoader));
  }

  @Override
  public void onRemoteControlChanged(RemoteControl remoteControl, boolean connecting) {
    // The old control is detached, and its pending chain and display are cleared, before the new
    // control is attached.
    if (this.remoteControl != null) {
      this.remoteControl.removeListener(listener);
      cancelPending();
      resetDisplay();
    }

    this.remoteControl = remoteControl;
    if (this.remoteControl != null) {
      this.remoteControl.addListener(listener);
      this.remoteControl.notifyListener(listener);
    }
    // Lock-screen controls are enabled only when the constructor flag is set and the new control
    // has a screen that asks for them; turning the gate off resets the helper.
    boolean enabled = showLockScreen && this.remoteControl != null
        && this.remoteControl.getScreen() != null
        && this.remoteControl.getScreen().mustShowLockScreenControls();
    clientHelper.setEnabled(enabled);
  }

  /**
   * The reset passes through the gate, so it reaches the helper only while lock-screen controls
   * are enabled.
   */
  final void resetDisplay() {
    notifier.clear();
    clientHelper.reset();
  }

  /**
   * Nulling each field after cancelling lets the next chain start from empty fields and keeps a
   * second call from cancelling the same callbacks again.
   */
  final void cancelPending() {
    if (pendingAuthorization != null) {
      pendingAuthorization.cancel();
      pendingAuthorization = null;
    }
    if (pendingRequest != null) {
      pendingRequest.cancel();
      pendingRequest = null;
    }
  }

}
