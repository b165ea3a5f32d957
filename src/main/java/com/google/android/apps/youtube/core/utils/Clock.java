package com.google.android.apps.youtube.core.utils;

/**
 * Source of the current time, replaceable in tests.
 */
public interface Clock {

  /** Wall-clock time in milliseconds. */
  long now();

  /** Wall-clock time in milliseconds, as {@link #now()}. */
  long currentTimeMillis();

  /** Milliseconds since boot, including deep sleep. */
  long elapsedRealtime();
}
