/*
 * Empty Optional: get() always returns null, and instance() returns one shared object.
 */
package com.google.android.apps.youtube.core.async;

import java.io.Serializable;

public class Optional$Null implements Optional {
  
  private static final Optional INSTANCE = new Optional$Null();

  public static Optional instance() {
    return INSTANCE;
  }

  @Override
  public Serializable get() {
    return null;
  }
  
}
