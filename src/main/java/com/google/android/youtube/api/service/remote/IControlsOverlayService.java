/*
 * The actions a user can take on the player's controls, as one Binder interface;
 * ControllerOverlayListenerStub's proxy sends each as its own transaction, numbered in the order
 * declared here, from play as 1 to subtitlesClicked as 15.
 */
package com.google.android.youtube.api.service.remote;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.apps.youtube.core.model.SubtitleTrack;

/** The player service's side of the controls overlay: the user's actions on the controls. */
public interface IControlsOverlayService extends IInterface {

  void play() throws RemoteException;

  void pause() throws RemoteException;

  void replay() throws RemoteException;

  /**
   * Position in milliseconds, sent as one int.
   */
  void seekTo(int timeMillis) throws RemoteException;

  void next() throws RemoteException;

  void previous() throws RemoteException;

  void retry() throws RemoteException;

  void showControls() throws RemoteException;

  void hideControls() throws RemoteException;

  void logoClicked() throws RemoteException;

  void setFullscreen(boolean fullscreen) throws RemoteException;

  void scrubbingStart() throws RemoteException;

  void scrubbingEnd() throws RemoteException;

  /**
   * A null track is sent and delivered as null.
   */
  void selectSubtitleTrack(SubtitleTrack subtitleTrack) throws RemoteException;

  void subtitlesClicked() throws RemoteException;
}
