/*
 * Relays surface events from a PlayerSurface to a remote PlayerSurfaceService until clear sets the
 * service to null.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.apps.youtube.core.player.PlayerSurfaceListener;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.service.binder.PlayerSurfaceService;

final class PlayerServiceListener
  implements PlayerSurfaceListener
{
  private PlayerSurfaceService service;

  public PlayerServiceListener(PlayerSurfaceService service)
  {
    this.service = Preconditions.checkNotNull(service, "service cannot be null");
  }

  public final void clear()
  {
    this.service = null;
  }

  @Override
  public final void onSurfaceEvent()
  {
    // After clear the service is null, so events are dropped instead of being sent to a detached
    // service.
    if (this.service != null)
    {
      try
      {
        this.service.onSurfaceEvent();
      }
      catch (RemoteException e)
      {
        // onSurfaceEvent declares no checked exceptions, so a failed remote call is rethrown as an
        // unchecked IllegalStateException.
        throw new IllegalStateException(e);
      }
    }
  }
}
