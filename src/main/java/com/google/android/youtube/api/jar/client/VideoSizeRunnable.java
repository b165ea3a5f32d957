/*
 * Holds the width and height from SurfaceCallbackAdapter.setVideoSize until the UI handler runs
 * it, then passes them unchanged to the adapter's VideoSurface.
 */
package com.google.android.youtube.api.jar.client;

final class VideoSizeRunnable
  implements Runnable
{
  final SurfaceCallbackAdapter adapter;
  final int width;
  final int height;

  VideoSizeRunnable(SurfaceCallbackAdapter surfaceCallbackAdapter,
      int width, int height) {
    this.adapter = surfaceCallbackAdapter;
    this.width = width;
    this.height = height;
  }

  @Override
  public final void run() {
    this.adapter.target.setVideoSize(this.width, this.height);
  }
}
