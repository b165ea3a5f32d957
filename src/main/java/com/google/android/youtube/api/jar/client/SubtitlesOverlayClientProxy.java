/*
 * Sends the app's subtitles overlay its calls across the binder as transaction codes 1 to 4, in
 * the interface's order. setWindows carries the list, setOpacity carries its value, and show and
 * hide carry nothing but the code.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.apps.youtube.core.model.SubtitleWindowSnapshot;
import com.google.android.youtube.api.service.binder.BinderProxy;

import java.util.List;

/** The player service's side of {@link SubtitlesOverlayClient}, writing what its stub reads. */
final class SubtitlesOverlayClientProxy extends BinderProxy implements SubtitlesOverlayClient {

  SubtitlesOverlayClientProxy(IBinder remote) {
    // The descriptor names the interface on both ends, so the app's side must use exactly the same
    // string.
    super(remote, "com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
  }

  @Override
  public void setWindows(List<SubtitleWindowSnapshot> windows) throws RemoteException {
    Parcel data = data();
    // writeTypedList writes each window's Parcelable form in list order, so the app must read it
    // back with the same creator and in the same order.
    data.writeTypedList(windows);
    call(1, data);
  }

  @Override public void show() throws RemoteException { call(2, data()); }
  @Override public void hide() throws RemoteException { call(3, data()); }
  @Override public void setOpacity(int opacity) throws RemoteException { call(4, data(opacity)); }
}
