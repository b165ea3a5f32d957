package com.google.android.youtube.app.remote;

import android.content.SharedPreferences;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.ytremote.model.DialDevice;
import com.google.android.ytremote.model.SsdpId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the list of available TV screens, and remembers the TVs found by their DIAL id on the
 * local network ("dial_device_ids" / "dial_device_names" in the preferences, with the name each
 * TV's screen had).
 */
public final class YouTubeTvScreensMonitor {

  final CopyOnWriteArrayList<YouTubeTvScreen> availableScreens =
      new CopyOnWriteArrayList<YouTubeTvScreen>();
  final SharedPreferences preferences;
  final Map<SsdpId, String> dialDeviceNames = new HashMap<SsdpId, String>();
  final List<SsdpId> dialDeviceIds = new ArrayList<SsdpId>();
  private final ScreenManager screenManager;
  private final UserAuthorizer userAuthorizer;

  public YouTubeTvScreensMonitor(ScreenManager screenManager, UserAuthorizer userAuthorizer,
      SharedPreferences preferences) {
    this.screenManager = screenManager;
    this.userAuthorizer = userAuthorizer;
    this.preferences = preferences;
  }

  /** Reloads the available screens. */
  public void refresh() {
    screenManager.refreshScreens(new AvailableScreensListener(this, (byte) 0));
  }

  public List<YouTubeTvScreen> getScreens() {
    return new ArrayList<YouTubeTvScreen>(availableScreens);
  }

  void addScreen(YouTubeTvScreen screen) {
    availableScreens.addIfAbsent(screen);
  }

  public void removeScreen(YouTubeTvScreen screen) {
    availableScreens.remove(screen);
  }

  /** Unpairs the screen; the callback gets it back once it is gone. */
  public void removeScreen(final YouTubeTvScreen screen, final AsyncCallback callback) {
    userAuthorizer.authorize(new UserAuthCallback() {
      @Override
      protected void handleSuccess(UserAuth userAuth) {
        unpair(userAuth, screen, callback);
      }

      @Override
      protected void handleCancel() {
        unpair(ScreenManager.signedOutUser, screen, callback);
      }

      @Override
      protected void handleError(String account, Exception exception) {
        callback.onError(screen, exception);
      }
    });
  }

  private void unpair(final UserAuth userAuth, final YouTubeTvScreen screen,
      final AsyncCallback callback) {
    screenManager.executor.execute(new Runnable() {
      @Override
      public void run() {
        screenManager.screenStorage.removeScreen(userAuth.account, userAuth.authToken,
            screen.getScreen().getScreenId());
        removeScreen(screen);
        callback.onResult(screen, screen);
      }
    });
  }

  /** Renames the screen; the callback gets the screen and the renamed one. */
  public void renameScreen(YouTubeTvScreen screen, String name, AsyncCallback callback) {
    screenManager.renameScreen(screen.getScreen().getScreenId(), name,
        new ScreenResultCallback(screen, callback));
  }

  /**
   * Finds the available screen of the TV with this DIAL id: the one already seen on that device,
   * else the one with the name remembered for it, else the paired screen with that id. The TV is
   * then remembered as the most recent one.
   */
  public void connectToScreen(final SsdpId ssdpId, final TvScreenCallback callback) {
    screenManager.refreshScreens(new AsyncCallback() {
      @Override
      public void onResult(Object request, Object screens) {
        new AvailableScreensListener(YouTubeTvScreensMonitor.this, (byte) 0)
            .onResult(request, screens);
        loadDialDevices(preferences);
        String name = dialDeviceNames.get(ssdpId);
        YouTubeTvScreen match = findScreen(ssdpId, name);
        if (match != null) {
          YouTubeTvScreen tvScreen =
              new YouTubeTvScreen(match.getScreen(), new DialDevice(ssdpId));
          removeScreen(match);
          addScreen(tvScreen);
          screenManager.executor.execute(
              new ScreenAddTask(YouTubeTvScreensMonitor.this, tvScreen, tvScreen, new AsyncCallback() {
                @Override
                public void onResult(Object device, Object found) {
                  callback.onScreenFound((YouTubeTvScreen) found);
                }

                @Override
                public void onError(Object device, Exception exception) {
                  callback.onFailure();
                }
              }));
          return;
        }
        callback.onFailure();
      }

      @Override
      public void onError(Object request, Exception exception) {
        callback.onFailure();
      }
    });
  }

  private YouTubeTvScreen findScreen(SsdpId ssdpId, String name) {
    for (int pass = 0; pass < 3; pass++) {
      for (YouTubeTvScreen screen : availableScreens) {
        if (pass == 0 ? screen.hasDevice() && ssdpId.equals(screen.getDevice().getSsdpId())
            : !screen.hasDevice() && (pass == 1 ? screen.getScreen().getName().equals(name)
                : screen.getScreen().getScreenId().toString().equals(ssdpId.toString()))) {
          return screen;
        }
      }
    }
    return null;
  }

  /** Reads the remembered TVs, oldest first; an id stored twice counts where it last appears. */
  void loadDialDevices(SharedPreferences preferences) {
    dialDeviceIds.clear();
    dialDeviceNames.clear();
    String[] ids = preferences.getString("dial_device_ids", "").split(",");
    String[] names = preferences.getString("dial_device_names", "").split(",");
    for (int i = 0; i < ids.length && i < names.length; i++) {
      if (ids[i].length() > 0) {
        SsdpId id = new SsdpId(ids[i]);
        dialDeviceIds.remove(id);
        dialDeviceIds.add(id);
        dialDeviceNames.put(id, names[i]);
      }
    }
  }
}
