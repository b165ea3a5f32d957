/*
 * Click handler that asks the remote watch dialog to reload, passing the text it was built with.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

final class RemoteWatchClickListener implements View.OnClickListener {
  final RemoteWatchDialogFragment fragment;
  final String text;

  RemoteWatchClickListener(RemoteWatchDialogFragment fragment, String text) {
    this.fragment = fragment;
    this.text = text;
  }

  @Override
  public void onClick(View v) {
    RemoteWatchDialogFragment.reload(fragment, text);
  }
}
