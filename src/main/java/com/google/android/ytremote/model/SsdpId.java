package com.google.android.ytremote.model;

/** The DIAL (SSDP) id of a device on the local network. */
public final class SsdpId {

  private final String value;

  public SsdpId(String value) {
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SsdpId && value.equals(((SsdpId) o).value);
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
