package com.google.android.apps.youtube.core.async;

import android.net.Uri;

/**
 * Rewrites GData feed uris to address one page of the feed.
 */
public final class UriPager {

  private UriPager() {
  }

  /**
   * Returns the uri with its start-index (1-based) and max-results parameters set to the given
   * values; every other query parameter is kept.
   */
  public static Uri pageUri(Uri uri, int startIndex, int maxResults) {
    Uri.Builder builder = uri.buildUpon().clearQuery();
    for (String name : uri.getQueryParameterNames()) {
      if (!"start-index".equals(name) && !"max-results".equals(name)) {
        for (String value : uri.getQueryParameters(name)) {
          builder.appendQueryParameter(name, value);
        }
      }
    }
    return builder
        .appendQueryParameter("start-index", Integer.toString(startIndex))
        .appendQueryParameter("max-results", Integer.toString(maxResults))
        .build();
  }
}
