package com.google.stream.model;

/**
 * A stream format of a video: its picture dimension ("2d" or "3d").
 */
public final class FormatEntry {

  /** The format's properties. */
  public static final class Format {
    private final String dimension;

    public Format(String dimension) {
      this.dimension = dimension;
    }

    public String getDimension() {
      return dimension;
    }
  }

  private final Format format;

  public FormatEntry(Format format) {
    this.format = format;
  }

  public Format getFormat() {
    return format;
  }
}
