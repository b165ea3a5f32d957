package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.binder.BinderProxy;

/**
 * The player service's side of {@link ThumbnailOverlayClient}, with the stub's codes: 1 show,
 * 2 hide, 3 release, 4 setThumbnail (not the interface's order).
 */
final class ThumbnailOverlayClientProxy extends BinderProxy implements ThumbnailOverlayClient {

  ThumbnailOverlayClientProxy(IBinder remote) {
    super(remote, "com.google.android.youtube.api.jar.client.IThumbnailOverlayClient");
  }

  @Override public void show() throws RemoteException { call(1, data()); }
  @Override public void hide() throws RemoteException { call(2, data()); }
  @Override public void release() throws RemoteException { call(3, data()); }

  @Override
  public void setThumbnail(Bitmap thumbnail) throws RemoteException {
    Parcel data = data();
    writeBitmap(data, thumbnail);
    call(4, data);
  }
}
