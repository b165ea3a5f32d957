package com.google.android.youtube.app.ui;

import android.view.View;

/**
 * The page that shows a {@link PlaylistHeaderController}'s playlist.
 */
public interface PlaylistHeaderCallbacks {

  void setVisible(boolean visible);

  void clear();

  void setContentView(View view);

  void setTitle(String title);

  void setSubtitle(String subtitle);

  /**
   * Shows which video of the playlist plays, e.g. "3 of 10".
   */
  void setStatus(String status);

  void onLoaded();
}
