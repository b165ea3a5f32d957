/*
 * Declares the ad overlay calls that AdOverlayClientProxy sends and AdOverlayClientStub receives.
 * Every method can throw RemoteException because the call may cross a process.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.youtube.api.service.remote.IAdOverlayService;

public interface IAdOverlayClient extends IInterface {
    void dismiss() throws RemoteException;

    void setCallback(IAdOverlayService callback) throws RemoteException;

    void setSize(int width, int height) throws RemoteException;

    void setThumbnail(Bitmap bitmap) throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    /**
     * Both flags are sent as the ints 1 or 0.
     */
    void showOverlay(String text, boolean firstFlag, boolean secondFlag, String detail) throws RemoteException;
}
