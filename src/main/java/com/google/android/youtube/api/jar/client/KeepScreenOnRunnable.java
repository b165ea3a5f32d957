/*
 * Carries the keep-screen-on flag from PlayerCallbackAdapter.setKeepScreenOn to the UI handler,
 * then applies it unchanged to the adapter's PlayerSurface when run.
 */
package com.google.android.youtube.api.jar.client;

final class KeepScreenOnRunnable
  implements Runnable
{
  final boolean enabled;
  final PlayerCallbackAdapter adapter;
  KeepScreenOnRunnable(PlayerCallbackAdapter playerCallbackAdapter, boolean enabled)
  {
    this.adapter = playerCallbackAdapter;
    this.enabled = enabled;
  }

  @Override
  public final void run() {
    this.adapter.target.setKeepScreenOn(this.enabled);
  }
}
