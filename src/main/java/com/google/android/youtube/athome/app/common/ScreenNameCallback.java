package com.google.android.youtube.athome.app.common;

/** Receives the reply to AtHomeController.getScreenName. */
public interface ScreenNameCallback {
  void onScreenName(String name);
}
