/*
 * Forwards player surface callbacks to a PlayerSurface on a Handler's thread, posting a new
 * runnable per call. setService posts a runnable that wraps the service in a
 * PlayerServiceListener, stores it in listener and registers it with the surface; clear cuts that
 * listener off from its service.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Handler;

import com.google.android.apps.youtube.core.player.PlayerSurface;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.service.binder.PlayerSurfaceService;

public final class PlayerCallbackAdapter extends PlayerCallbackBase
{
  private final Handler uiHandler;
  final PlayerSurface target;
  PlayerServiceListener listener;

  public PlayerCallbackAdapter(PlayerSurface target, Handler uiHandler)
  {
    this.target = Preconditions.checkNotNull(target, "target cannot be null");
    this.uiHandler = Preconditions.checkNotNull(uiHandler, "uiHandler cannot be null");
  }

  public final void clear()
  {
    // Clearing the listener stops later surface events from reaching the service even though the
    // surface may still hold the listener.
    if (this.listener != null)
    {
      this.listener.clear();
      this.listener = null;
    }
  }

  @Override
  public final void setService(PlayerSurfaceService service)
  {
    this.uiHandler.post(new SetPlayerListenerRunnable(this, service));
  }

  @Override
  public final void setKeepScreenOn(boolean keepScreenOn)
  {
    this.uiHandler.post(new KeepScreenOnRunnable(this, keepScreenOn));
  }
}
