package com.google.android.youtube.app.fragments.navigation;

import com.google.android.apps.youtube.core.player.Director;

/**
 * A watch left for another one, with where its player was.
 */
public class WatchBackStackItem {

  public final WatchDescriptor descriptor;
  public final Director.DirectorState directorState;

  WatchBackStackItem(WatchDescriptor descriptor, Director.DirectorState directorState) {
    this.descriptor = descriptor;
    this.directorState = directorState;
  }
}
