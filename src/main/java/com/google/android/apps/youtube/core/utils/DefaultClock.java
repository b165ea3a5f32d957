/*
 * Both wall-clock methods read System.currentTimeMillis, which moves when the device time is set;
 * elapsedRealtime comes from SystemClock and does not.
 */
package com.google.android.apps.youtube.core.utils;

import android.os.SystemClock;

/**
 * The system clocks.
 */
public final class DefaultClock implements Clock {

  @Override
  public long now() {
    return System.currentTimeMillis();
  }

  @Override
  public long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  @Override
  public long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }
}
