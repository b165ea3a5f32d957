/*
 * When run, makes the given view visible.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

final class ShowViewRunnable implements Runnable {
  final LoadingFragment fragment;
  final View view;

  ShowViewRunnable(LoadingFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public final void run() {
    this.view.setVisibility(View.VISIBLE);
  }
}
