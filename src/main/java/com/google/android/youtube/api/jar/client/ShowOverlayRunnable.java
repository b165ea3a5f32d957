/*
 * Posted by OverlayClientAdapter.show so that Overlay.show runs on the adapter's UI handler
 * thread.
 */
package com.google.android.youtube.api.jar.client;

final class ShowOverlayRunnable
  implements Runnable
{
  final OverlayClientAdapter adapter;

  ShowOverlayRunnable(OverlayClientAdapter overlayClientAdapter) {
    this.adapter = overlayClientAdapter;
  }

  @Override
  public final void run() {
    this.adapter.target.show();
  }
}
