/*
 * Sends the player's playback events to the embedding app over a binder. Each IApiPlayerClient
 * method becomes one call with its own code from 1 to 19, with its arguments written into a parcel
 * in a fixed order. The receiving side must read the same code with the same order and types, so
 * neither the codes nor the write order can change on one side alone.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.youtube.api.service.binder.BinderProxy;

/** The player service's side of {@link IApiPlayerClient}, writing what its stub reads. */
final class ApiPlayerClientProxy extends BinderProxy implements IApiPlayerClient {

  ApiPlayerClientProxy(IBinder remote) {
    super(remote, "com.google.android.youtube.api.jar.client.IApiPlayerClient");
  }

  /**
   * Events without arguments send the parcel from data() unchanged.
   */
  @Override public void onLoading() throws RemoteException { call(1, data()); }
  @Override public void onPlaying() throws RemoteException { call(2, data()); }
  @Override public void onPaused() throws RemoteException { call(3, data()); }
  @Override public void onStopped() throws RemoteException { call(4, data()); }

  @Override
  public void onVideoLoaded(String videoId, String title, int duration, int startTime,
      boolean live, boolean hasNext) throws RemoteException {
    // Written in this order: two strings, then duration and startTime, then live and hasNext as 1
    // or 0; the reader must take them in the same order.
    Parcel data = data();
    data.writeString(videoId);
    data.writeString(title);
    data.writeInt(duration);
    data.writeInt(startTime);
    data.writeInt(live ? 1 : 0);
    data.writeInt(hasNext ? 1 : 0);
    call(5, data);
  }

  @Override public void onVideoStarted() throws RemoteException { call(6, data()); }
  @Override public void onVideoEnded() throws RemoteException { call(7, data()); }
  @Override public void onAdStarted() throws RemoteException { call(8, data()); }

  @Override
  public void onError(String reason) throws RemoteException {
    Parcel data = data();
    data.writeString(reason);
    call(9, data);
  }

  @Override
  public void onTimeChanged(int currentTime, int duration) throws RemoteException {
    // Both values are in milliseconds: 30 seconds into a 3-minute video sends 30000 and 180000.
    call(10, data(currentTime, duration));
  }

  @Override public void onSeekTo(int time) throws RemoteException { call(11, data(time)); }
  @Override public void onPlaylistEnded() throws RemoteException { call(12, data()); }

  @Override
  public void onVideoSizeChanged(int width, int height) throws RemoteException {
    call(13, data(width, height));
  }

  @Override
  public void onFullscreenChanged(boolean fullscreen, int orientation) throws RemoteException {
    // The fullscreen flag goes first as 1 or 0, followed by the orientation int.
    call(14, data(fullscreen ? 1 : 0, orientation));
  }

  @Override
  public void onOrientationChanged(int orientation) throws RemoteException {
    call(15, data(orientation));
  }

  @Override
  public void onBuffering(boolean buffering) throws RemoteException {
    call(16, data(buffering ? 1 : 0));
  }

  @Override public void onPrevious() throws RemoteException { call(17, data()); }
  @Override public void onNext() throws RemoteException { call(18, data()); }
  @Override public void onReleased() throws RemoteException { call(19, data()); }
}
