package com.google.android.youtube.app.player;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The watch page's layer between the video and its controls, where annotations are drawn. The
 * video entries the app reads carry no annotations, so it stays empty.
 */
public final class WatchOverlay extends FrameLayout {

  public WatchOverlay(Context context) {
    super(context);
  }
}
