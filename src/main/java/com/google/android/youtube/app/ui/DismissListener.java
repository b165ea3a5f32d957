package com.google.android.youtube.app.ui;

/**
 * Hears that the user dismissed a view, such as a tutorial.
 */
public interface DismissListener {
  void onDismissed();
}
