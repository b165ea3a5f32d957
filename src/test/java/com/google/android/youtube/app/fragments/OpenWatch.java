package com.google.android.youtube.app.fragments;

import android.os.Bundle;

import com.google.android.youtube.R;
import com.google.android.youtube.app.WatchWhileActivity;

/** The watch that the activity's watch page holds, as the tests read what the app opened. */
public final class OpenWatch {

  private OpenWatch() {
  }

  /** The arguments of the watch page's watch, or null while it holds none. */
  public static Bundle args(WatchWhileActivity activity) {
    WatchFragment watch = (WatchFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.watch_player_container);
    return watch == null || watch.watchDescriptor == null ? null : watch.watchDescriptor.getArgs();
  }
}
