/*
 * Receiving side of the ISubtitlesOverlayClient binder interface: onTransact unpacks each incoming
 * transaction and calls the matching abstract SubtitlesOverlayClient method that a subclass
 * implements. asInterface gives a holder of an IBinder the local object when it lives in the same
 * process, or else a SubtitlesOverlayClientProxy that marshals calls across processes. Codes 1 to
 * 4 map to setWindows, show, hide and setOpacity.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.apps.youtube.core.model.SubtitleWindowSnapshot;

public abstract class SubtitlesOverlayClientStub extends Binder implements SubtitlesOverlayClient {

  public SubtitlesOverlayClientStub() {
    // Registering the descriptor is what lets queryLocalInterface return this object to
    // same-process callers, so their calls skip Parcel marshalling.
    attachInterface(this, "com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
  }

  public static SubtitlesOverlayClient asInterface(IBinder binder) {
    // A null binder yields null rather than a proxy.
    if (binder == null)
      return null;
    IInterface localInterface = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
    // The instanceof check keeps a local object of another type under the same descriptor from
    // being cast.
    if ((localInterface != null) && ((localInterface instanceof SubtitlesOverlayClient)))
      return (SubtitlesOverlayClient) localInterface;
    return new SubtitlesOverlayClientProxy(binder);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (code) {
      default:
        // Codes this interface does not define go to Binder's default handling.
        return super.onTransact(code, data, reply, flags);
      // interface descriptor query
      case 1598968902:
        reply.writeString("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
        return true;
      case 1:
        // enforceInterface checks that the caller wrote this interface's token first, rejecting a
        // Parcel meant for another interface.
        data.enforceInterface("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
        // The list is rebuilt element by element through SubtitleWindowSnapshot.CREATOR.
        setWindows(data.createTypedArrayList(SubtitleWindowSnapshot.CREATOR));
        // The status is written so the caller's readException finds no error.
        reply.writeNoException();
        return true;
      case 2:
        data.enforceInterface("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
        show();
        reply.writeNoException();
        return true;
      case 3:
        data.enforceInterface("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
        hide();
        reply.writeNoException();
        return true;
      // Every other branch returns, so only code 4 reaches the statements below.
      case 4:
    }
    // case 4 is handled after the switch
    data.enforceInterface("com.google.android.youtube.api.jar.client.ISubtitlesOverlayClient");
    // The opacity is a single int, read in the order the caller wrote it.
    setOpacity(data.readInt());
    reply.writeNoException();
    return true;
  }
}
