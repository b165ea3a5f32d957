package com.google.android.ytremote.backend.impl;

import com.google.android.ytremote.model.CloudScreen;

import java.util.List;

/** Looks screens up in a list. */
public final class ScreenFinder {

  private ScreenFinder() {
  }

  /** Returns the first screen with exactly this name, or null. */
  public static CloudScreen findByName(List<CloudScreen> screens, String name) {
    for (CloudScreen screen : screens) {
      if (name.equals(screen.getName())) {
        return screen;
      }
    }
    return null;
  }
}
