/*
 * Run on the UI handler for PlayerCallbackAdapter.setService: it wraps the service in a new
 * PlayerServiceListener, stores it on the adapter and registers it with the surface.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.api.service.binder.PlayerSurfaceService;

final class SetPlayerListenerRunnable
  implements Runnable
{

  final PlayerSurfaceService service;
  final PlayerCallbackAdapter adapter;
  SetPlayerListenerRunnable(PlayerCallbackAdapter playerCallbackAdapter, PlayerSurfaceService service)
  {
    this.adapter = playerCallbackAdapter;
    this.service = service;
  }

  @Override
  public final void run() {
    // Stored before registration so that a later clear reaches the same listener the surface
    // holds.
    this.adapter.listener = new PlayerServiceListener(this.service);
    this.adapter.target.setListener(this.adapter.listener);
  }
}
