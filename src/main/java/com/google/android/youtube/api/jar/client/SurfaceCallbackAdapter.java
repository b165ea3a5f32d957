/*
 * Forwards VideoSurface callbacks onto a Handler thread: each method posts a Runnable that later
 * calls the matching VideoSurface method. Start and stop reuse two runnables built once in the
 * constructor, while bindService and setVideoSize allocate one per call, the latter because its
 * runnable carries width and height.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Handler;

import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.jar.VideoSurface;

public final class SurfaceCallbackAdapter extends SurfaceCallbackBase
{

  private final Handler uiHandler;
  final VideoSurface target;
  private final Runnable startRunnable;
  private final Runnable stopRunnable;

  public SurfaceCallbackAdapter(VideoSurface target, Handler uihandler)
  {
    this.target = Preconditions.checkNotNull(target, "target cannot be null");
    this.uiHandler = Preconditions.checkNotNull(uihandler, "uiHandler cannot be null");
    // Both runnables capture target directly rather than reading it back through the adapter.
    this.startRunnable = new SurfaceStartRunnable(this, target);
    this.stopRunnable = new SurfaceStopRunnable(this, target);
  }

  @Override
  public final void bindService()
  {
    this.uiHandler.post(new BindServiceRunnable(this));
  }

  @Override
  public final void setVideoSize(int width, int height)
  {
    this.uiHandler.post(new VideoSizeRunnable(this, width, height));
  }

  @Override
  public final void startSurface()
  {
    // Posting the shared runnable again before it runs queues it again, so startSurface still runs
    // once per call.
    this.uiHandler.post(this.startRunnable);
  }

  @Override
  public final void stopSurface()
  {
    this.uiHandler.post(this.stopRunnable);
  }
}
