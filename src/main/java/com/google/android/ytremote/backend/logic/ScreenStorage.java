package com.google.android.ytremote.backend.logic;

import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.ScreenId;

import java.util.List;

/** The screens an account has paired. Calls block, so they run off the main thread. */
public interface ScreenStorage {

  List<CloudScreen> getScreens(String account, String authToken);

  /** Returns null if the account has no such screen. */
  default CloudScreen getScreen(String account, String authToken, ScreenId screenId) {
    for (CloudScreen screen : getScreens(account, authToken)) {
      if (screen.getScreenId().equals(screenId)) {
        return screen;
      }
    }
    return null;
  }

  void addScreen(String account, String authToken, CloudScreen screen);

  /** Returns the renamed screen, or null if the account has no such screen. */
  CloudScreen renameScreen(String account, String authToken, ScreenId screenId, String name);

  void removeScreen(String account, String authToken, ScreenId screenId);
}
