package com.google.android.youtube.api.jar.client;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.apps.youtube.core.model.SubtitleWindowSnapshot;

import java.util.List;

/** The embedding app's subtitles overlay, drawing the windows the player service sends. */
public interface SubtitlesOverlayClient extends IInterface {

  void setWindows(List<SubtitleWindowSnapshot> windows) throws RemoteException;

  void show() throws RemoteException;

  void hide() throws RemoteException;

  void setOpacity(int opacity) throws RemoteException;
}
