/*
 * Wraps Uri.Builder so that query parameters can be added to a copy of an existing Uri in a chain:
 * from rejects null, appendQuery returns the same builder, and build makes the new Uri.
 */
package com.google.android.apps.youtube.core.utils;

import android.net.Uri;

/**
 * Chained building of a {@link Uri} from an existing one.
 */
public final class UriBuilder {

  private final Uri.Builder builder;

  private UriBuilder(Uri uri) {
    // buildUpon starts from every part of the given uri, so parameters already on it stay and
    // appended ones come after them.
    builder = uri.buildUpon();
  }

  public static UriBuilder from(Uri uri) {
    return new UriBuilder(Preconditions.checkNotNull(uri));
  }

  public UriBuilder appendQuery(String key, String value) {
    builder.appendQueryParameter(key, value);
    return this;
  }

  public Uri build() {
    return builder.build();
  }
}
