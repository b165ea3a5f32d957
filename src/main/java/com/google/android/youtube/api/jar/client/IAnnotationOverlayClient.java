/*
 * Declares the annotation overlay calls that AnnotationOverlayClientStub dispatches by transaction
 * code. Every method throws RemoteException because a call may cross a process.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.youtube.api.service.remote.IAnnotationOverlayService;

public interface IAnnotationOverlayClient extends IInterface {
    void dismiss() throws RemoteException;

    void hide() throws RemoteException;

    void pause() throws RemoteException;

    void setFocusImage(Bitmap bitmap) throws RemoteException;

    void setHoverImage(Bitmap bitmap) throws RemoteException;

    /**
     * The bitmap may be null; it is then sent as a 0 marker with no bitmap data.
     */
    void setImage(Bitmap bitmap) throws RemoteException;

    void setLabel(String label) throws RemoteException;

    void setListener(IAnnotationOverlayService listener) throws RemoteException;

    /**
     * Title is sent before text.
     */
    void setTitleAndText(String title, String text) throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void show() throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;
}
