package com.google.android.youtube.app.fragments;

/**
 * The artist pane's header (the artist's name and the play button), bound to its pane.
 */
final class ArtistFragmentHolder {

  final ArtistFragment fragment;

  ArtistFragmentHolder(ArtistFragment fragment) {
    this.fragment = fragment;
  }
}
