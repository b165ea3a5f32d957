package com.google.android.apps.youtube.core.model;

/**
 * A comment on a video, as listed in the comments section: who wrote it and what.
 */
public final class Comment {

  public final String author;
  public final String text;

  public Comment(String author, String text) {
    this.author = author;
    this.text = text;
  }
}
