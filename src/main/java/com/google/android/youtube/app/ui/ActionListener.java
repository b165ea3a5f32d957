package com.google.android.youtube.app.ui;

/**
 * Runs the action that finishes a step, such as pairing a screen.
 */
public interface ActionListener {
  void onAction();
}
