package com.google.android.youtube.app.ui;

/**
 * Action of a popup menu item.
 */
public interface PopupItemCallback {

  /**
   * The item was chosen; item is the tag of the view the menu was opened from.
   */
  void onItemSelected(Object item);
}
