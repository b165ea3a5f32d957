/*
 * Run on the UI handler for OverlayClientAdapter.setService: it wraps the service in a new
 * ServiceOverlayListener, stores it on the adapter and registers it with the Overlay.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.api.service.binder.OverlayService;

final class SetServiceListenerRunnable
  implements Runnable
{

  final OverlayClientAdapter adapter;

  final OverlayService service;
  SetServiceListenerRunnable(OverlayClientAdapter overlayClientAdapter, OverlayService service) {
    this.adapter = overlayClientAdapter;
    this.service = service;
  }

  @Override
  public final void run() {
    // Stored before registration so that a later clear reaches the same listener the Overlay
    // holds.
    this.adapter.listener = new ServiceOverlayListener(this.service);
    this.adapter.target.setListener(this.adapter.listener);
  }
}
