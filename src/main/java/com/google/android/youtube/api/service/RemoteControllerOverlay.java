/*
 * Encodes each ControllerOverlay call as a numbered transaction on the app's controls binder,
 * codes 1 to 26 in the order of the methods here, with booleans written as 1 or 0. Calls go
 * through BinderProxy's own send, which returns a result, rather than ApiPlayerService.send. The
 * key methods use that result to tell whether the app handled the key.
 */
package com.google.android.youtube.api.service;

import android.os.IBinder;
import android.os.Parcel;
import android.view.KeyEvent;

import com.google.android.apps.youtube.core.player.overlay.ControllerOverlay;
import com.google.android.apps.youtube.core.player.overlay.ControlsOverlayListener;
import com.google.android.youtube.api.jar.client.ControllerListenerBase;
import com.google.android.youtube.api.service.aidl.ControllerOverlayListenerStub;
import com.google.android.youtube.api.service.binder.BinderProxy;

import java.util.List;

/** The player's controls, drawn in the embedding app: sends ControllerListenerBase's calls. */
class RemoteControllerOverlay extends BinderProxy implements ControllerOverlay {

  RemoteControllerOverlay(IBinder client) {
    super(client, ControllerListenerBase.DESCRIPTOR);
  }

  /** listener hears the user's actions on a binder thread. */
  @Override
  public void setListener(ControlsOverlayListener listener) {
    Parcel data = data();
    // The listener is sent as a binder the app calls back on. ApiPlayerService wraps it in
    // Controls first, so those callbacks are moved to the main thread.
    data.writeStrongBinder(new ControllerOverlayListenerStub(listener));
    send(1, data);
  }

  @Override
  public void setStyle(Style style) {
    Parcel data = data();
    // The style is sent as its enum constant's name, so both sides need the same constant names.
    data.writeString(style.name());
    send(2, data);
  }

  @Override public void setInitial() { send(3, data()); }
  @Override public void setLoading() { send(4, data()); }
  @Override public void setPlaying() { send(5, data()); }
  @Override public void setAndShowPaused() { send(6, data()); }
  @Override public void setAndShowEnded() { send(7, data()); }

  @Override
  public void setErrorAndShowMessage(String message, boolean canRetry) {
    Parcel data = data();
    data.writeString(message);
    // canRetry follows the message as an int, 1 for true and 0 for false.
    data.writeInt(canRetry ? 1 : 0);
    send(8, data);
  }

  @Override
  public void setTimes(int currentTime, int totalTime, int bufferedTime) {
    // Three ints are written in the order current, total, buffered, and the app must read them in
    // that order.
    send(9, data(currentTime, totalTime, bufferedTime));
  }

  @Override public void setHasNext(boolean hasNext) { send(10, data(hasNext ? 1 : 0)); }
  @Override public void setHasPrevious(boolean hasPrevious) { send(11, data(hasPrevious ? 1 : 0)); }
  @Override public void setFullscreen(boolean fullscreen) { send(12, data(fullscreen ? 1 : 0)); }
  @Override public void setShowFullscreen(boolean show) { send(13, data(show ? 1 : 0)); }
  @Override public void setHasCc(boolean hasCc) { send(14, data(hasCc ? 1 : 0)); }
  @Override public void setCcEnabled(boolean ccEnabled) { send(15, data(ccEnabled ? 1 : 0)); }
  @Override public void setHQ(boolean hq) { send(16, data(hq ? 1 : 0)); }
  @Override public void setHQisHD(boolean hqIsHd) { send(17, data(hqIsHd ? 1 : 0)); }
  @Override public void setSupportsQualityToggle(boolean on) { send(18, data(on ? 1 : 0)); }

  @Override
  public void setQualityList(List qualities) {
    Parcel data = data();
    // writeList writes each element by its runtime type, so the list may hold only values a Parcel
    // can write.
    data.writeList(qualities);
    send(19, data);
  }

  @Override public void setScrubbingEnabled(boolean enabled) { send(20, data(enabled ? 1 : 0)); }
  @Override public void showControls() { send(21, data()); }
  @Override public void hide() { send(22, data()); }
  @Override public void clear() { send(23, data()); }
  @Override public void release() { send(24, data()); }
  /**
   * Key down and key up share key() and differ only in their codes, 25 and 26.
   */
  @Override public boolean onKeyDown(int code, KeyEvent event) { return key(25, code, event); }
  @Override public boolean onKeyUp(int code, KeyEvent event) { return key(26, code, event); }

  private boolean key(int code, int keyCode, KeyEvent event) {
    // The key code is written first and then the KeyEvent's parcel form, and the reader must
    // follow that order.
    Parcel data = data(keyCode);
    event.writeToParcel(data, 0);
    // Any nonzero answer means the app handled the key: 1 gives true and 0 gives false.
    return send(code, data) != 0;
  }
}
