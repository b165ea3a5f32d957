/*
 * Wraps a platform MenuItem and exposes only its id, read from the item on each call.
 */
package com.google.android.youtube.app.compat;

import android.view.MenuItem;

/**
 * A selected options menu item.
 */
public final class SupportMenuItem {

  private final MenuItem item;

  public SupportMenuItem(MenuItem item) {
    this.item = item;
  }

  public int getItemId() {
    return item.getItemId();
  }
}
