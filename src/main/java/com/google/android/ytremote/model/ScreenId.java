package com.google.android.ytremote.model;

/** Identifies a screen by a string value; equal values are the same screen. */
public final class ScreenId {

  private final String value;

  public ScreenId(String value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ScreenId && value.equals(((ScreenId) o).value);
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return value;
  }
}
