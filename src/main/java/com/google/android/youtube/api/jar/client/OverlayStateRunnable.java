package com.google.android.youtube.api.jar.client;

/**
 * Captures the setState arguments at post time and applies them to the target on the handler
 * thread.
 */
final class OverlayStateRunnable
  implements Runnable
{

  final long value;

  final boolean flag1;

  final boolean flag2;
  final OverlayClientAdapter adapter;
  OverlayStateRunnable(OverlayClientAdapter overlayClientAdapter, long value, boolean flag1, boolean flag2) {
    this.adapter = overlayClientAdapter;
    this.value = value;
    this.flag1 = flag1;
    this.flag2 = flag2;
  }

  @Override
  public final void run() {
    this.adapter.target.setState(this.value, this.flag1, this.flag2);
  }
}
