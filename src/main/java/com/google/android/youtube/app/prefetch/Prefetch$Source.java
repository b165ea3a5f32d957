package com.google.android.youtube.app.prefetch;

/**
 * The list a prefetched video was taken from.
 */
public enum Prefetch$Source {
  SUBSCRIPTION, WATCH_LATER
}
