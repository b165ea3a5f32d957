/*
 * Single runnable that SurfaceCallbackAdapter posts for every stopSurface call; it calls
 * stopSurface on the VideoSurface captured at construction rather than through the adapter.
 */
package com.google.android.youtube.api.jar.client;

import com.google.android.youtube.api.jar.VideoSurface;

final class SurfaceStopRunnable
  implements Runnable
{
  final SurfaceCallbackAdapter adapter;
  final VideoSurface target;

  SurfaceStopRunnable(SurfaceCallbackAdapter surfaceCallbackAdapter, VideoSurface target) {
    this.adapter = surfaceCallbackAdapter;
    this.target = target;
  }

  @Override
  public final void run() {
    this.target.stopSurface();
  }
}
