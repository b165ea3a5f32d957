package com.google.android.apps.youtube.core.player;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The view the video is drawn on. Its listener hears of every change of the surface, and asks
 * {@link #isSurfaceValid} whether it can draw on it (no longer once it is being destroyed).
 */
public class PlayerSurface extends SurfaceView implements SurfaceHolder.Callback {

  private PlayerSurfaceListener listener;
  private boolean created;

  public PlayerSurface(Context context) {
    super(context);
    getHolder().addCallback(this);
  }

  public void setListener(PlayerSurfaceListener listener) {
    this.listener = listener;
  }

  public boolean isSurfaceValid() {
    return created;
  }

  /** The surface to draw on, while it is valid. */
  public Surface getSurface() {
    return getHolder().getSurface();
  }

  /** The size of the video drawn on it, as the player reports it. */
  public void setVideoSize(int width, int height) {
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    created = true;
    notifyListener();
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    notifyListener();
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    created = false;
    notifyListener();
  }

  private void notifyListener() {
    if (listener != null) {
      listener.onSurfaceEvent();
    }
  }
}
