/*
 * Sends IAdOverlayClient calls to an object in another process over a Binder. Each method obtains
 * a request and a reply Parcel, writes the interface token and then its arguments in a fixed
 * order, and calls transact with a code from 1 to 6. It then reads back any exception the remote
 * side reported. The codes and argument order must match what AdOverlayClientStub.onTransact
 * reads, or the receiver misreads the data. Both parcels are recycled in finally, so they return
 * to the pool even when transact or readException throws.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.remote.IAdOverlayService;

/**
 * AdOverlayClientStub.asInterface creates this proxy when the binder has no local
 * IAdOverlayClient.
 */
final class AdOverlayClientProxy implements IAdOverlayClient {
    /**
     * Every call goes through this binder, and asBinder returns it, so the proxy can itself be
     * passed on to another call.
     */
    private IBinder remote;

    AdOverlayClientProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void setCallback(IAdOverlayService callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
            // A null callback is sent as a null binder, and the stub's asInterface turns that back
            // into null.
            data.writeStrongBinder(callback != null ? callback.asBinder() : null);
            // Flags 0 make this a blocking call, so the reply is filled in before readException
            // runs.
            this.remote.transact(1, data, reply, 0);
            // If the remote method threw, readException throws it again here; otherwise it
            // consumes the stub's writeNoException marker.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void dismiss() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
            this.remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void showOverlay(String text, boolean firstFlag, boolean secondFlag, String detail) throws RemoteException {
        // i starts at 1 and is cleared when secondFlag is false, so secondFlag is written as 1 or
        // 0 just like firstFlag; for example, secondFlag false writes 0.
        int i = 1;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
            // The order text, firstFlag, secondFlag, detail is the order in which case 3 of the
            // stub reads the values back.
            data.writeString(text);
            data.writeInt(firstFlag ? 1 : 0);
            if (!secondFlag) {
                i = 0;
            }
            data.writeInt(i);
            data.writeString(detail);
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        // i stays 0 unless visible is true, so the int sent is 1 for true and 0 for false.
        int i = 0;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
            if (visible) {
                i = 1;
            }
            data.writeInt(i);
            this.remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setSize(int width, int height) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
            // Width is written before height, and the stub's case 5 reads them in that order.
            data.writeInt(width);
            data.writeInt(height);
            this.remote.transact(5, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void setThumbnail(Bitmap bitmap) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.youtube.api.jar.client.IAdOverlayClient");
            // A 1 or 0 marker comes before the bitmap so the receiver knows whether to read one; a
            // null bitmap writes only the 0.
            if (bitmap != null) {
                data.writeInt(1);
                bitmap.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            this.remote.transact(6, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
