/*
 * Relays overlay events from an Overlay to a remote OverlayService until clear sets the service to
 * null.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.apps.youtube.core.player.overlay.OverlayListener;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.service.binder.OverlayService;

final class ServiceOverlayListener
  implements OverlayListener
{
  private OverlayService service;

  public ServiceOverlayListener(OverlayService service)
  {
    this.service = Preconditions.checkNotNull(service, "service cannot be null");
  }

  public final void clear()
  {
    this.service = null;
  }

  @Override
  public final void onOverlayEvent()
  {
    // After clear the service is null, so events are dropped instead of being sent to a detached
    // service.
    if (this.service != null)
    {
      try
      {
        this.service.onOverlayEvent();
      }
      catch (RemoteException e)
      {
        // onOverlayEvent declares no checked exceptions, so a failed remote call is rethrown as an
        // unchecked IllegalStateException.
        throw new IllegalStateException(e);
      }
    }
  }
}
