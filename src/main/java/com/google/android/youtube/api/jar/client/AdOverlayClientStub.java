/*
 * Receives IAdOverlayClient calls from another process and runs them on a subclass. onTransact
 * checks the interface token, reads the arguments in the order AdOverlayClientProxy writes them,
 * calls the matching abstract method and writes a no-exception reply. asInterface gives callers
 * one interface either way, returning the local object or wrapping a remote binder in a proxy.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.remote.AdOverlayServiceStub;

public abstract class AdOverlayClientStub extends Binder implements IAdOverlayClient {
    public AdOverlayClientStub() {
        // attachInterface lets queryLocalInterface find this object within the same process, so
        // asInterface can skip the proxy.
        attachInterface(this, "com.google.android.youtube.api.jar.client.IAdOverlayClient");
    }

    public static IAdOverlayClient asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
        // A binder in this process whose local interface is an IAdOverlayClient is used directly,
        // with no parcelling. Any other binder is wrapped in a new AdOverlayClientProxy.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IAdOverlayClient)) ? new AdOverlayClientProxy(binder) : (IAdOverlayClient) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // enforceInterface rejects a parcel whose token differs from this descriptor
                // before any argument is read.
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
                setCallback(AdOverlayServiceStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
                dismiss();
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
                // Java evaluates the arguments left to right, so the values are read as string,
                // int, int, string, each int becoming true when nonzero.
                showOverlay(data.readString(), data.readInt() != 0, data.readInt() != 0, data.readString());
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
                setVisible(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
                setSize(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAdOverlayClient");
                // A marker of 0 means the sender passed null; any other value means the bitmap's
                // data follows.
                setThumbnail(data.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            // This value is IBinder.INTERFACE_TRANSACTION; the reply is the descriptor string,
            // with no token check.
            case 1598968902:
                reply.writeString("com.google.android.youtube.api.jar.client.IAdOverlayClient");
                return true;
            default:
                // Codes this class does not know go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
