/*
 * Receives IAnnotationOverlayClient calls from another process and runs them on a subclass.
 * onTransact maps codes 1 to 13 each to one method, checks the interface token, reads any
 * arguments and writes a no-exception reply. asInterface returns the local object when the binder
 * lives in this process and otherwise wraps it in an AnnotationOverlayClientProxy. The sending
 * side must use the same codes and argument order.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.remote.AnnotationOverlayServiceStub;

public abstract class AnnotationOverlayClientStub extends Binder implements IAnnotationOverlayClient {
    public AnnotationOverlayClientStub() {
        // attachInterface lets queryLocalInterface find this object within the same process, so
        // asInterface can skip the proxy.
        attachInterface(this, "com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
    }

    public static IAnnotationOverlayClient asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
        // A binder in this process that implements the interface is used directly. Any other
        // binder gets a proxy, which parcels every call.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IAnnotationOverlayClient)) ? new AnnotationOverlayClientProxy(binder) : (IAnnotationOverlayClient) queryLocalInterface;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // These defaults are shared by the bitmap cases 3, 7 and 11 and by the visibility case 12.
        // Each call of onTransact starts fresh, so a bitmap from one transaction never carries
        // into the next.
        boolean visible = true;
        Bitmap bitmap = null;
        switch (code) {
            case 1:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                // A null binder becomes a null listener, because asInterface returns null for it.
                setListener(AnnotationOverlayServiceStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                show();
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                // A nonzero marker means a bitmap follows; on 0 the bitmap stays null and setImage
                // receives null.
                if (data.readInt() != 0) {
                    bitmap = Bitmap.CREATOR.createFromParcel(data);
                }
                setImage(bitmap);
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                hide();
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                start();
                reply.writeNoException();
                return true;
            case 6:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                setLabel(data.readString());
                reply.writeNoException();
                return true;
            case 7:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                // Uses the same marker rule as case 3, so a 0 passes null to setHoverImage.
                if (data.readInt() != 0) {
                    bitmap = Bitmap.CREATOR.createFromParcel(data);
                }
                setHoverImage(bitmap);
                reply.writeNoException();
                return true;
            case 8:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                stop();
                reply.writeNoException();
                return true;
            case 9:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                pause();
                reply.writeNoException();
                return true;
            case 10:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                // Title is read before text, so the sender must write them in that order.
                setTitleAndText(data.readString(), data.readString());
                reply.writeNoException();
                return true;
            case 11:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                // Uses the same marker rule again, so a 0 passes null to setFocusImage.
                if (data.readInt() != 0) {
                    bitmap = Bitmap.CREATOR.createFromParcel(data);
                }
                setFocusImage(bitmap);
                reply.writeNoException();
                return true;
            case 12:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                // visible starts true and only a 0 clears it, so any nonzero int, for example 2,
                // counts as true.
                if (data.readInt() == 0) {
                    visible = false;
                }
                setVisible(visible);
                reply.writeNoException();
                return true;
            case 13:
                data.enforceInterface("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                dismiss();
                reply.writeNoException();
                return true;
            // This value is IBinder.INTERFACE_TRANSACTION; the reply is the descriptor, with no
            // token check.
            case 1598968902:
                reply.writeString("com.google.android.youtube.api.jar.client.IAnnotationOverlayClient");
                return true;
            default:
                // Unknown codes fall through to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
