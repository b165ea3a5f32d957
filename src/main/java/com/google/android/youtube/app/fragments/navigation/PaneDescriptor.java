package com.google.android.youtube.app.fragments.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A pane the navigator can show: the fragment class and its arguments. Two descriptors are equal
 * when they would show the same pane.
 */
public final class PaneDescriptor {

  private final Class<? extends Fragment> fragmentClass;
  private final Bundle args;

  PaneDescriptor(Class<? extends Fragment> fragmentClass, Bundle args) {
    this.fragmentClass = fragmentClass;
    this.args = args;
  }

  public Fragment createFragment() {
    try {
      Fragment fragment = fragmentClass.newInstance();
      fragment.setArguments(new Bundle(args));
      return fragment;
    } catch (Exception e) {
      throw new IllegalStateException("Cannot create " + fragmentClass, e);
    }
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof PaneDescriptor)) {
      return false;
    }
    PaneDescriptor pane = (PaneDescriptor) other;
    return pane.fragmentClass == fragmentClass && WatchDescriptor.sameArgs(args, pane.args);
  }

  @Override
  public int hashCode() {
    return fragmentClass.hashCode() * 31 + args.keySet().hashCode();
  }
}
