package com.google.android.youtube.app;

import android.view.View;

/**
 * The launcher's bar of actions over the watch page: it holds the media route button the watch
 * page shows, and hides it while the player is fullscreen.
 */
public final class ActionBarController {

  private View mediaRouteButton;

  /** The watch page's media route button, or null once the page is gone. */
  public void setMediaRouteButton(View mediaRouteButton) {
    this.mediaRouteButton = mediaRouteButton;
  }

  void setFullscreen(boolean fullscreen) {
    if (mediaRouteButton != null) {
      mediaRouteButton.setVisibility(fullscreen ? View.GONE : View.VISIBLE);
    }
  }
}
