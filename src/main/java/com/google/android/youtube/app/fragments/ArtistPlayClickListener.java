/*
 * A view click listener that starts playback by passing the holder's fragment to the static
 * ArtistFragment.play method.
 */
package com.google.android.youtube.app.fragments;

import android.view.View;

final class ArtistPlayClickListener implements View.OnClickListener {
  final ArtistFragmentHolder fragment;

  ArtistPlayClickListener(ArtistFragmentHolder fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    ArtistFragment.play(fragment.fragment);
  }
}
