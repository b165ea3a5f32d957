package com.google.android.apps.youtube.core.model;

/**
 * A short reference to an artist, as listed among another artist's related artists.
 */
public final class ArtistSnippet {

  public final String id;
  public final String name;

  public ArtistSnippet(String id, String name) {
    this.id = id;
    this.name = name;
  }
}
