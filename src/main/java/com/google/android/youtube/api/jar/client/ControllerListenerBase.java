/*
 * Receives the controls-overlay calls from the player service and turns each one into an abstract
 * method that an embedding app implements. dispatch reads the transaction code, takes the
 * arguments from the parcel in a fixed order and calls the matching method. Codes 1 to 24 return 0
 * after the call, while 25 and 26 return 1 when the key was handled. The sending side must use the
 * same codes and the same write order.
 */
package com.google.android.youtube.api.jar.client;

import android.os.Parcel;
import android.view.KeyEvent;

import com.google.android.youtube.api.service.aidl.ControllerOverlayListener;
import com.google.android.youtube.api.service.aidl.ControllerOverlayListenerStub;
import com.google.android.youtube.api.service.binder.BinderStub;

import java.util.List;

/**
 * The embedding app's side of the controls overlay: the player service sets the controls to the
 * playback state. The codes are those of the service's RemoteControllerOverlay.
 */
public abstract class ControllerListenerBase extends BinderStub {

  /**
   * Passed to BinderStub's constructor as this stub's interface name.
   */
  public static final String DESCRIPTOR =
      "com.google.android.youtube.api.jar.client.IControllerOverlayClient";

  protected ControllerListenerBase() {
    super(DESCRIPTOR);
  }

  public abstract void attachService(ControllerOverlayListener service);

  public abstract void setStyleByName(String name);

  public abstract void setInitialState();

  public abstract void setLoadingState();

  public abstract void setPlayingState();

  public abstract void setPausedState();

  public abstract void setEndedState();

  public abstract void setErrorMessage(String errorMessage, boolean showMessage);

  public abstract void setTimes(int currentTime, int totalTime, int bufferedTime);

  public abstract void setHasNext(boolean hasNext);

  /** Whether there is a previous video. */
  public abstract void setControlsFlag(boolean flag);

  public abstract void setFullscreen(boolean fullscreen);

  public abstract void setShowFullscreen(boolean showFullscreen);

  public abstract void setHasCc(boolean hasCc);

  public abstract void setCcEnabled(boolean enabled);

  public abstract void setHq(boolean hq);

  public abstract void setHqIsHd(boolean hqIsHd);

  public abstract void setSupportsQualityToggle(boolean supported);

  public abstract void setQualityList(List list);

  public abstract void setScrubbingEnabled(boolean enabled);

  public abstract void showControls();

  public abstract void hideControls();

  /** Back to the initial state with the controls hidden (ControllerOverlay.clear). */
  public abstract void onBuffering();

  /** Lets the controls go (ControllerOverlay.release). */
  public abstract void resetController();

  public abstract boolean onKeyDown(int keyCode, KeyEvent event);

  public abstract boolean onKeyUp(int keyCode, KeyEvent event);

  @Override
  protected int dispatch(int code, Parcel data) {
    switch (code) {
      case 1:
        // The service's listener binder is wrapped by ControllerOverlayListenerStub.asInterface
        // before it reaches attachService.
        attachService(ControllerOverlayListenerStub.asInterface(data.readStrongBinder()));
        break;
      case 2: setStyleByName(data.readString()); break;
      case 3: setInitialState(); break;
      case 4: setLoadingState(); break;
      case 5: setPlayingState(); break;
      case 6: setPausedState(); break;
      case 7: setEndedState(); break;
      // Two values in order: the message string, then an int that reads as true unless it is 0.
      case 8: setErrorMessage(data.readString(), data.readInt() != 0); break;
      // Three ints in order: current time, total time and buffered time; Java evaluates arguments
      // left to right, so they are read in that order.
      case 9: setTimes(data.readInt(), data.readInt(), data.readInt()); break;
      case 10: setHasNext(data.readInt() != 0); break;
      case 11: setControlsFlag(data.readInt() != 0); break;
      case 12: setFullscreen(data.readInt() != 0); break;
      case 13: setShowFullscreen(data.readInt() != 0); break;
      case 14: setHasCc(data.readInt() != 0); break;
      case 15: setCcEnabled(data.readInt() != 0); break;
      case 16: setHq(data.readInt() != 0); break;
      case 17: setHqIsHd(data.readInt() != 0); break;
      case 18: setSupportsQualityToggle(data.readInt() != 0); break;
      // The list is read with this class's class loader, so its elements must be of classes that
      // loader can find.
      case 19: setQualityList(data.readArrayList(getClass().getClassLoader())); break;
      case 20: setScrubbingEnabled(data.readInt() != 0); break;
      case 21: showControls(); break;
      case 22: hideControls(); break;
      case 23: onBuffering(); break;
      case 24: resetController(); break;
      // The key code int comes first, then the KeyEvent parcelled inline; the boolean result is
      // returned as 1 or 0.
      case 25: return onKeyDown(data.readInt(), KeyEvent.CREATOR.createFromParcel(data)) ? 1 : 0;
      case 26: return onKeyUp(data.readInt(), KeyEvent.CREATOR.createFromParcel(data)) ? 1 : 0;
    }
    // Reached by every void case and by unknown codes, which call nothing.
    return 0;
  }
}
