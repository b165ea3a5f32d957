/*
 * Forwards overlay callbacks to an Overlay by posting one runnable per call to a Handler, so the
 * Overlay is only touched on that handler's thread. setService posts a runnable that wraps the
 * service in a ServiceOverlayListener, stores it in the listener field and hands it to the
 * Overlay. clear detaches that listener from its service and drops the reference.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Handler;

import com.google.android.apps.youtube.core.player.overlay.Overlay;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.service.binder.OverlayService;

public final class OverlayClientAdapter extends OverlayCallbackBase
{
  final Overlay target;
  private final Handler uiHandler;
  ServiceOverlayListener listener;

  public OverlayClientAdapter(Overlay target, Handler uiHandler)
  {
    this.target = Preconditions.checkNotNull(target, "target cannot be null");
    this.uiHandler = Preconditions.checkNotNull(uiHandler, "uiHandler cannot be null");
  }

  public final void clear()
  {
    // Does nothing if no setService runnable has run yet; a setService runnable still queued will
    // set a new listener after this returns.
    if (this.listener != null)
    {
      this.listener.clear();
      this.listener = null;
    }
  }

  @Override
  public final void setService(OverlayService service)
  {
    this.uiHandler.post(new SetServiceListenerRunnable(this, service));
  }

  @Override
  public final void setState(long timeMillis, boolean live, boolean atLiveEdge)
  {
    this.uiHandler.post(new OverlayStateRunnable(this, timeMillis, live, atLiveEdge));
  }

  @Override
  public final void show()
  {
    this.uiHandler.post(new ShowOverlayRunnable(this));
  }
}
