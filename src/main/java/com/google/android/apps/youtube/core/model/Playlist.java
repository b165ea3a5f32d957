package com.google.android.apps.youtube.core.model;

import android.net.Uri;

/**
 * A playlist: its title, author and size, the uri of its videos, the uri that edits it and its
 * thumbnail.
 */
public final class Playlist {

  public final String title;
  public final String author;
  public final int size;
  public final Uri contentUri;
  public final Uri editUri;
  public final Uri thumbnailUri;

  public Playlist(String title, String author, int size, Uri contentUri, Uri editUri,
      Uri thumbnailUri) {
    this.title = title;
    this.author = author;
    this.size = size;
    this.contentUri = contentUri;
    this.editUri = editUri;
    this.thumbnailUri = thumbnailUri;
  }
}
