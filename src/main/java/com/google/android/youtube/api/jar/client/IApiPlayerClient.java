/*
 * Declares the playback events that the player service reports to the embedding app.
 * ApiPlayerClientProxy sends each of them over a binder, so every method can throw RemoteException
 * when the call fails.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IInterface;
import android.os.RemoteException;

/** The embedding app's side of the player: told how playback goes. Times are in milliseconds. */
public interface IApiPlayerClient extends IInterface {

  void onLoading() throws RemoteException;

  void onPlaying() throws RemoteException;

  void onPaused() throws RemoteException;

  void onStopped() throws RemoteException;

  void onVideoLoaded(String videoId, String title, int duration, int startTime, boolean live,
      boolean hasNext) throws RemoteException;

  void onVideoStarted() throws RemoteException;

  void onVideoEnded() throws RemoteException;

  void onAdStarted() throws RemoteException;

  void onError(String reason) throws RemoteException;

  /**
   * Sent on each time update, with the duration repeated in every call.
   */
  void onTimeChanged(int currentTime, int duration) throws RemoteException;

  void onSeekTo(int time) throws RemoteException;

  void onPlaylistEnded() throws RemoteException;

  void onVideoSizeChanged(int width, int height) throws RemoteException;

  void onFullscreenChanged(boolean fullscreen, int orientation) throws RemoteException;

  void onOrientationChanged(int orientation) throws RemoteException;

  void onBuffering(boolean buffering) throws RemoteException;

  void onPrevious() throws RemoteException;

  void onNext() throws RemoteException;

  void onReleased() throws RemoteException;
}
