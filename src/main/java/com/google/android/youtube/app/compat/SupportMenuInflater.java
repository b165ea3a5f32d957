/*
 * Wraps a platform MenuInflater so menu resources are inflated into the platform Menu that a
 * SupportMenu holds.
 */
package com.google.android.youtube.app.compat;

import android.view.MenuInflater;

/**
 * Inflates menu resources into a {@link SupportMenu}.
 */
public final class SupportMenuInflater {

  private final MenuInflater inflater;

  public SupportMenuInflater(MenuInflater inflater) {
    this.inflater = inflater;
  }

  public void inflate(int menuId, SupportMenu menu) {
    inflater.inflate(menuId, menu.menu);
  }
}
