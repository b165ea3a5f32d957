/*
 * Sends each IAnnotationOverlayClient call across the binder under the descriptor passed to
 * BinderProxy. Each method writes its arguments into a parcel taken from data() and passes it to
 * call with a fixed transaction code. The codes and the argument order must match what the
 * receiving stub reads for the same code, or the other side misreads the call.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.binder.BinderProxy;
import com.google.android.youtube.api.service.remote.IAnnotationOverlayService;

/** The player service's side of {@link IAnnotationOverlayClient}, writing what its stub reads. */
final class AnnotationOverlayClientProxy extends BinderProxy implements IAnnotationOverlayClient {

  AnnotationOverlayClientProxy(IBinder remote) {
    super(remote, "com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
  }

  @Override
  public void setListener(IAnnotationOverlayService listener) throws RemoteException {
    Parcel data = data();
    // A null listener is sent as a null binder instead of failing here.
    data.writeStrongBinder(listener != null ? listener.asBinder() : null);
    call(1, data);
  }

  @Override public void show() throws RemoteException { call(2, data()); }
  @Override public void setImage(Bitmap bitmap) throws RemoteException { image(3, bitmap); }
  @Override public void hide() throws RemoteException { call(4, data()); }
  @Override public void start() throws RemoteException { call(5, data()); }

  @Override
  public void setLabel(String label) throws RemoteException {
    Parcel data = data();
    data.writeString(label);
    call(6, data);
  }

  @Override public void setHoverImage(Bitmap bitmap) throws RemoteException { image(7, bitmap); }
  @Override public void stop() throws RemoteException { call(8, data()); }
  @Override public void pause() throws RemoteException { call(9, data()); }

  @Override
  public void setTitleAndText(String title, String text) throws RemoteException {
    Parcel data = data();
    data.writeString(title);
    data.writeString(text);
    call(10, data);
  }

  @Override public void setFocusImage(Bitmap bitmap) throws RemoteException { image(11, bitmap); }

  @Override
  public void setVisible(boolean visible) throws RemoteException {
    // The flag is turned into 1 or 0 before it is handed to data.
    call(12, data(visible ? 1 : 0));
  }

  @Override public void dismiss() throws RemoteException { call(13, data()); }

  /**
   * Shared by the three image calls, codes 3, 7 and 11: writeBitmap puts the bitmap into the
   * parcel, which is then sent under the given code.
   */
  private void image(int code, Bitmap bitmap) throws RemoteException {
    Parcel data = data();
    writeBitmap(data, bitmap);
    call(code, data);
  }
}
