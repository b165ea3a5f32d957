/*
 * Does all its binder setup in the constructor: it hands the player surface an event binder, hands
 * the holder and texture a shared callback, and asks the video surface to bind. The Surface itself
 * arrives later through that callback from whichever client the app supplied. It is stored on the
 * main thread and the listener is told, and until then isSurfaceValid is false. Keep-screen-on,
 * size and visibility are then forwarded as codes to the app's surface binders.
 */
package com.google.android.youtube.api.service;

import static com.google.android.youtube.api.service.ApiPlayerService.send;

import android.content.Context;
import android.os.IBinder;
import android.os.Parcel;
import android.view.Surface;

import com.google.android.apps.youtube.core.player.PlayerSurface;
import com.google.android.apps.youtube.core.player.PlayerSurfaceListener;
import com.google.android.youtube.api.jar.client.PlayerCallbackBase;
import com.google.android.youtube.api.jar.client.SurfaceCallbackBase;
import com.google.android.youtube.api.jar.client.SurfaceHolderClient;
import com.google.android.youtube.api.jar.client.SurfaceTextureClient;
import com.google.android.youtube.api.service.binder.BinderProxy;
import com.google.android.youtube.api.service.binder.EventServiceStub;
import com.google.android.youtube.api.service.binder.SurfaceTextureCallbackStub;

/**
 * The player's surface in the service: the video is drawn on the surface that the embedding app's
 * SurfaceHolder or SurfaceTexture hands over; the app's player surface (PlayerCallbackBase) is kept
 * on while playing and reports its changes, and its video surface (SurfaceCallbackBase) is bound,
 * then started and stopped with this view's visibility, and told the video's size.
 */
class RemotePlayerSurface extends PlayerSurface {

  /**
   * Both Clients wrap raw binders and write their parcels directly, without going through
   * ApiPlayerService.send.
   */
  private final Client playerSurface;
  private final Client videoSurface;
  private final SurfaceHolderClient holder;
  /**
   * Kept here so that notifyListener can reach the listener when a surface or an app event
   * arrives.
   */
  private PlayerSurfaceListener listener;
  /**
   * Written only inside tasks posted to MAIN.
   */
  private Surface surface;

  RemotePlayerSurface(Context context, IBinder playerSurface, IBinder videoSurface,
      SurfaceHolderClient holder, SurfaceTextureClient texture) {
    super(context);
    this.playerSurface = new Client(playerSurface, PlayerCallbackBase.DESCRIPTOR);
    this.videoSurface = new Client(videoSurface, SurfaceCallbackBase.DESCRIPTOR);
    this.holder = holder;
    // Code 1 gives the app's player surface an event binder. Each event the app sends posts
    // notifyListener to the main thread.
    this.playerSurface.sendBinder(1,
        new EventServiceStub(ApiPlayerService.onMain(this::notifyListener)));
    // The holder and the texture share one callback, so whichever hands over a surface last sets
    // the field.
    final SurfaceTextureCallbackStub callback = new SurfaceTextureCallbackStub() {
      @Override
      public void setSurface(final Surface surface) {
        ApiPlayerService.MAIN.post(() -> {
          // If the app hands over null, isSurfaceValid turns false again and the listener is still
          // told.
          RemotePlayerSurface.this.surface = surface;
          notifyListener();
        });
      }
    };
    send(holder, h -> h.setCallback(callback));
    send(texture, t -> t.setCallback(callback));
    // Code 1 reaches SurfaceCallbackBase.bindService on the app's side, once, at construction.
    this.videoSurface.sendInts(1);
  }

  @Override
  public void setListener(PlayerSurfaceListener listener) {
    super.setListener(listener);
    this.listener = listener;
  }

  @Override
  public boolean isSurfaceValid() {
    return surface != null;
  }

  @Override
  public Surface getSurface() {
    return surface;
  }

  @Override
  public void setKeepScreenOn(boolean keepScreenOn) {
    super.setKeepScreenOn(keepScreenOn);
    // Keep-screen-on goes to the app's player surface as 1 or 0 under code 2, and also to the
    // holder if there is one.
    playerSurface.sendInts(2, keepScreenOn ? 1 : 0);
    send(holder, h -> h.setKeepScreenOn(keepScreenOn));
  }

  @Override
  public void setVideoSize(int width, int height) {
    // super is not called here; the size goes only to the app's video surface, as code 2 followed
    // by width and height.
    videoSurface.sendInts(2, width, height);
  }

  @Override
  public void setVisibility(int visibility) {
    super.setVisibility(visibility);
    // VISIBLE sends 3 to start the app's surface; INVISIBLE and GONE both send 4 to stop it.
    videoSurface.sendInts(visibility == VISIBLE ? 3 : 4);
  }

  private void notifyListener() {
    // Events that arrive before setListener are dropped, not replayed.
    if (listener != null) {
      listener.onSurfaceEvent();
    }
  }

  /** One of the app's surface binders. */
  private static final class Client extends BinderProxy {

    Client(IBinder remote, String descriptor) {
      super(remote, descriptor);
    }

    /**
     * The varargs become the ints after the code: sendInts(1) sends the code alone, and
     * sendInts(2, 640, 360) sends the code with two ints.
     */
    void sendInts(int code, int... values) {
      send(code, data(values));
    }

    void sendBinder(int code, IBinder binder) {
      Parcel data = data();
      data.writeStrongBinder(binder);
      send(code, data);
    }
  }
}
