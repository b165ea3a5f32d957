/*
 * Holds the arguments of OverlayClientAdapter.setState until the UI handler runs it; value, flag1
 * and flag2 carry timeMillis, live and atLiveEdge in that order.
 */
package com.google.android.youtube.api.jar.client;

final class OverlayStateRunnable
  implements Runnable
{

  final long value;

  final boolean flag1;

  final boolean flag2;
  final OverlayClientAdapter adapter;
  OverlayStateRunnable(OverlayClientAdapter overlayClientAdapter, long timeMillis, boolean live, boolean atLiveEdge) {
    this.adapter = overlayClientAdapter;
    this.value = timeMillis;
    this.flag1 = live;
    this.flag2 = atLiveEdge;
  }

  @Override
  public final void run() {
    this.adapter.target.setState(this.value, this.flag1, this.flag2);
  }
}
