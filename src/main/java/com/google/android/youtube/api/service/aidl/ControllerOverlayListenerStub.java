/*
 * Carries the user's actions on the controls from the controls client to the player service over
 * Binder. The client-side Proxy turns each of the fifteen IControlsOverlayService calls into a
 * transaction numbered 1 to 15, and dispatch maps the same numbers onto the
 * ControlsOverlayListener the stub was built with. The stub does not implement
 * ControllerOverlayListener itself; it only forwards to target.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.apps.youtube.core.player.overlay.ControlsOverlayListener;
import com.google.android.youtube.api.service.binder.BinderProxy;
import com.google.android.youtube.api.service.binder.BinderStub;

/** The player service's side of {@link ControllerOverlayListener}: the actions go to its target. */
public final class ControllerOverlayListenerStub extends BinderStub {

  static final String DESCRIPTOR =
      "com.google.android.youtube.api.service.aidl.ControllerOverlayListener";

  /**
   * Gets each action from dispatch; a code in the call range but outside 1 to 15 calls nothing on
   * it, and the reply is still 0.
   */
  private final ControlsOverlayListener target;

  public ControllerOverlayListenerStub(ControlsOverlayListener target) {
    super(DESCRIPTOR);
    this.target = target;
  }

  public static ControllerOverlayListener asInterface(IBinder binder) {
    return binder == null ? null : new Proxy(binder);
  }

  @Override
  protected int dispatch(int code, Parcel data) {
    switch (code) {
      case 1: target.onPlay(); break;
      case 2: target.onPause(); break;
      case 3: target.onReplay(); break;
      // The time is the only int after the token, as written by data(time).
      case 4: target.onSeekTo(data.readInt()); break;
      case 5: target.onNext(); break;
      case 6: target.onPrevious(); break;
      case 7: target.onRetry(); break;
      case 8: target.onShowControls(); break;
      case 9: target.onHideControls(); break;
      case 10: target.onLogoClicked(); break;
      // Booleans travel as ints, so any non-zero value means fullscreen; the proxy writes only 1
      // or 0.
      case 11: target.onToggleFullscreen(data.readInt() != 0); break;
      case 12: target.onScrubbingStart(); break;
      case 13: target.onScrubbingEnd(); break;
      // A 0 marker means no track: for example selectSubtitleTrack(null) writes just the 0, and
      // the target gets null instead of a track read from the parcel.
      case 14: target.onSubtitleTrackSelected(data.readInt() != 0
          ? SubtitleTrack.CREATOR.createFromParcel(data) : null); break;
      case 15: target.onSubtitlesClicked(); break;
    }
    return 0;
  }

  private static final class Proxy extends BinderProxy implements ControllerOverlayListener {

    Proxy(IBinder remote) {
      super(remote, DESCRIPTOR);
    }

    @Override public void play() throws RemoteException { call(1, data()); }
    @Override public void pause() throws RemoteException { call(2, data()); }
    @Override public void replay() throws RemoteException { call(3, data()); }
    @Override public void seekTo(int time) throws RemoteException { call(4, data(time)); }
    @Override public void next() throws RemoteException { call(5, data()); }
    @Override public void previous() throws RemoteException { call(6, data()); }
    @Override public void retry() throws RemoteException { call(7, data()); }
    @Override public void showControls() throws RemoteException { call(8, data()); }
    @Override public void hideControls() throws RemoteException { call(9, data()); }
    @Override public void logoClicked() throws RemoteException { call(10, data()); }

    @Override
    public void setFullscreen(boolean fullscreen) throws RemoteException {
      call(11, data(fullscreen ? 1 : 0));
    }

    @Override public void scrubbingStart() throws RemoteException { call(12, data()); }
    @Override public void scrubbingEnd() throws RemoteException { call(13, data()); }

    @Override
    public void selectSubtitleTrack(SubtitleTrack track) throws RemoteException {
      // The marker goes in before the track, so the reader checks it before reading any track
      // fields.
      Parcel data = data(track != null ? 1 : 0);
      if (track != null) {
        track.writeToParcel(data, 0);
      }
      call(14, data);
    }

    @Override public void subtitlesClicked() throws RemoteException { call(15, data()); }
  }
}
