/*
 * Turns the stored screen list into the screens usable right now and passes them to the caller as
 * YouTubeTvScreen objects. It fetches missing lounge tokens for permanent screens, caches them in
 * the manager, drops permanent screens that still lack a token and keeps only screens the
 * availability check returns. Finally, it adds the remote control's connected screen if that
 * screen is not already listed.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.LoungeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ScreensRefreshCallback extends ChainedCallback {

  final ScreenManager screenManager;
  final AsyncCallback callback;

  ScreensRefreshCallback(ScreenManager screenManager, Void unused,
      AsyncCallback errorCallback, AsyncCallback resultCallback) {
    super(screenManager, null, errorCallback);
    this.screenManager = screenManager;
    callback = resultCallback;
	}

  @Override
  public final void onResult(Object request, Object result) {
    List screens = (List) result;
    // An empty store yields an empty list, with no token or availability calls.
    if (screens.isEmpty()) {
      callback.onResult(null, Collections.emptyList());
    } else {
      // Shortcut: with exactly one stored screen, and that screen equal to the one the remote
      // control is connected to, only the connected screen is returned. Token and availability
      // checks are skipped in that case.
      if (screens.size() == 1 && screenManager.remoteControl.getState() == RemoteControl.State.CONNECTED) {
        YouTubeTvScreen connectedScreen = screenManager.remoteControl.getScreen();
        if (connectedScreen.hasScreen() && ((CloudScreen) screens.get(0)).equals(connectedScreen)) {
          List connectedOnly = new ArrayList();
          connectedOnly.add(screenManager.remoteControl.getScreen());
          callback.onResult(null, connectedOnly);
          return;
        }
      }
      // Permanent screens need a lounge token; fetch the ones not cached yet.
      List missingTokenIds = new ArrayList();
      for (CloudScreen screen : (List<CloudScreen>) screens) {
        if (screen.getAccessType() == CloudScreen.AccessType.PERMANENT
            && !screenManager.loungeTokens.containsKey(screen.getScreenId())) {
          missingTokenIds.add(screen.getScreenId());
        }
      }
      // Only ids not yet cached are requested. The result is merged into the shared cache, so
      // later refreshes reuse these tokens.
      screenManager.loungeTokens.putAll(screenManager.loungeTokenStore.getLoungeTokens(missingTokenIds));
      // Permanent screens without a lounge token are left out.
      List usableScreens = new ArrayList();
      for (CloudScreen screen : (List<CloudScreen>) screens) {
        if (screen.getAccessType() != CloudScreen.AccessType.PERMANENT) {
          usableScreens.add(screen);
        } else if (screenManager.loungeTokens.containsKey(screen.getScreenId())) {
          usableScreens.add(screen.withLoungeToken((LoungeToken) screenManager.loungeTokens.get(screen.getScreenId())));
        }
      }
      Map availability = screenManager.screenAvailability.checkAvailability(usableScreens);
      List availableScreens = new ArrayList();
      for (Iterator iterator = usableScreens.iterator(); iterator.hasNext();) {
        CloudScreen screen = (CloudScreen) iterator.next();
        // Only the presence of a key in the availability map counts here, not its value.
        if (availability.containsKey(screen)) {
          availableScreens.add(new YouTubeTvScreen(screen));
        }
      }

      // In this non-empty path, a connected screen is appended even when the availability check
      // did not return it.
      if (screenManager.remoteControl.getState() == RemoteControl.State.CONNECTED
          && screenManager.remoteControl.getScreen().hasScreen()
          && !availableScreens.contains(screenManager.remoteControl.getScreen())) {
        availableScreens.add(screenManager.remoteControl.getScreen());
      }
      callback.onResult(null, availableScreens);
    }
  }
}
