/*
 * Posted by SurfaceCallbackAdapter.bindService to its UI handler; when run, it calls bindService
 * on the adapter's VideoSurface target.
 */
package com.google.android.youtube.api.jar.client;

final class BindServiceRunnable
  implements Runnable
{
  final SurfaceCallbackAdapter adapter;

  BindServiceRunnable(SurfaceCallbackAdapter surfaceCallbackAdapter) {
    this.adapter = surfaceCallbackAdapter;
  }

  @Override
  public final void run() {
    this.adapter.target.bindService();
  }
}
