/*
 * Serializable pair of an object and the long timestamp given at construction; both fields are
 * final.
 */
package com.google.android.apps.youtube.core.async;

import java.io.Serializable;

public final class Timestamped implements Serializable {

  public final Object element;
  public final long timestamp;

  public Timestamped(Object element, long timestamp) {
    this.element = element;
    this.timestamp = timestamp;
  }
}
