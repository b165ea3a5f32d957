package com.google.android.apps.youtube.core.model;

import java.util.List;

/**
 * A music artist: the tracks of the artist's tape and the related artists.
 */
public final class Artist {

  public final String id;
  public final String name;
  public final List<MusicVideo> artistTape;
  public final List<ArtistSnippet> relatedArtists;

  public Artist(String id, String name, List<MusicVideo> artistTape,
      List<ArtistSnippet> relatedArtists) {
    this.id = id;
    this.name = name;
    this.artistTape = artistTape;
    this.relatedArtists = relatedArtists;
  }
}
