/*
 * Receives player events from another process and passes each to the matching IApiPlayerClient
 * callback in a subclass. onTransact maps codes 1 to 19 each to one callback. It checks the
 * interface token, reads arguments in the order the sender wrote them, calls the callback and
 * writes a no-exception reply. asInterface returns the local object in the same process or wraps a
 * remote binder in an ApiPlayerClientProxy, so callers use one interface either way.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ApiPlayerClientStub extends Binder implements IApiPlayerClient {
    public ApiPlayerClientStub() {
        // attachInterface lets queryLocalInterface find this object within the same process, so
        // asInterface can return it without a proxy.
        attachInterface(this, "com.google.android.youtube.api.jar.client.IApiPlayerClient");
    }

    public static IApiPlayerClient asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
        // A binder in this process that implements IApiPlayerClient is returned as is. Any other
        // binder gets an ApiPlayerClientProxy that parcels each call.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IApiPlayerClient)) ? new ApiPlayerClientProxy(binder) : (IApiPlayerClient) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Cases with no arguments read only the token; enforceInterface rejects a parcel whose
            // token does not match before the callback runs.
            case 1:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onLoading();
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onPlaying();
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onPaused();
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onStopped();
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                // Six values are read left to right: two strings, two ints, then two ints turned
                // into booleans by the nonzero test. The sender must write them in exactly this
                // order and with these types.
                onVideoLoaded(data.readString(), data.readString(), data.readInt(), data.readInt(), data.readInt() != 0, data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onVideoStarted();
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onVideoEnded();
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onAdStarted();
                reply.writeNoException();
                return true;
            case 9:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                // readString gives null when the sender wrote a null string, so onError can
                // receive null.
                onError(data.readString());
                reply.writeNoException();
                return true;
            case 10:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                // The two ints reach onTimeChanged in the order they were written.
                onTimeChanged(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onSeekTo(data.readInt());
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onPlaylistEnded();
                reply.writeNoException();
                return true;
            case 13:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                // Again two ints, passed to onVideoSizeChanged in the order they were written.
                onVideoSizeChanged(data.readInt(), data.readInt());
                reply.writeNoException();
                return true;
            case 14:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                // The first int becomes a boolean, where any nonzero value means true, and the
                // second is passed on unchanged.
                onFullscreenChanged(data.readInt() != 0, data.readInt());
                reply.writeNoException();
                return true;
            case 15:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onOrientationChanged(data.readInt());
                reply.writeNoException();
                return true;
            case 16:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                // A nonzero int means true; only 0 gives false.
                onBuffering(data.readInt() != 0);
                reply.writeNoException();
                return true;
            case 17:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onPrevious();
                reply.writeNoException();
                return true;
            case 18:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                onNext();
                reply.writeNoException();
                return true;
            case 19:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                // Like the other event codes, this writes a no-exception reply after the callback
                // returns. An exception thrown by the callback skips that reply.
                onReleased();
                reply.writeNoException();
                return true;
            // This value is IBinder.INTERFACE_TRANSACTION; the reply is the descriptor, with no
            // token check.
            case 1598968902:
                reply.writeString("com.google.android.youtube.api.jar.client.IApiPlayerClient");
                return true;
            default:
                // Codes outside 1 to 19 fall through to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
