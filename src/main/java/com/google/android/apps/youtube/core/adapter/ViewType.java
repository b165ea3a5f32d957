package com.google.android.apps.youtube.core.adapter;

import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * A kind of row. Compared by identity: rows of the same instance share recycled views in a
 * {@link CompositeAdapter}.
 */
public final class ViewType {

  private final String name;

  public ViewType(String name) {
    this.name = Preconditions.checkNotNull(name);
  }

  @Override
  public String toString() {
    return name;
  }
}
