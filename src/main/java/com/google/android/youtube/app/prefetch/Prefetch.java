/*
 * Immutable record of one prefetched video: local file path, stream URI, byte size, source list
 * and position in that list. Instances come from explicit values through create, or from a stored
 * Transfer's properties through fromTransfer. Both routes go through the constructor's checks.
 * Identity is path plus size only, so the same file reached from two sources counts once in a set.
 */
package com.google.android.youtube.app.prefetch;

import android.text.format.DateUtils;

import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.io.File;

public final class Prefetch {

  public final String path;
  public final String uri;
  public final Prefetch$Source source;
  public final int index;
  public final long size;

  private Prefetch(String path, String uri, long sizeInBytes, Prefetch$Source source, int index) {
    this.path = Preconditions.checkNotNull(path);
    this.uri = Preconditions.checkNotNull(uri);
    this.source = (Prefetch$Source) Preconditions.checkNotNull(source);
    this.index = index;
    // Sizes of 0 or below are rejected, so every Prefetch has a positive byte count that the
    // selector can add up.
    Preconditions.checkArgument(sizeInBytes > 0, "sizeInBytes can't be <= 0");
    this.size = sizeInBytes;
  }

  public static Prefetch fromTransfer(Transfer transfer) {
    // Reads the properties "size", "source" and "index"; the stored source string must name a
    // Prefetch$Source constant, or valueOf throws IllegalArgumentException.
    return new Prefetch(transfer.filePath, transfer.networkUri, transfer.properties.getLong("size"),
        Prefetch$Source.valueOf(transfer.properties.getString("source")), transfer.properties.getInt("index"));
  }

  public static Prefetch create(String path, String uri, long sizeInBytes, Prefetch$Source source,
      int index) {
    return new Prefetch(path, uri, sizeInBytes, source, index);
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof Prefetch)) {
      return false;
    }
    Prefetch other = (Prefetch) o;
    // Equality ignores uri, source and index, so the same path and size from watch later and
    // subscriptions are treated as one prefetch.
    return path.equals(other.path) && size == other.size;
  }

  @Override
  public final int hashCode() {
    // Uses only path and size, the same fields equals compares, and folds the long size into an
    // int by XOR with its upper half.
    return 31 * (path.hashCode() + 527) + (int) (size ^ size >>> 32);
  }

  @Override
  public final String toString() {
    return "[Prefetch: " + path + ", " + size + ", " + source +  "]";
  }

  public static boolean isStale(String path) {
    File file = new File(path);
    // A missing file is never stale; an existing file is stale once its last modification is more
    // than 30 days old.
    return file.exists() && System.currentTimeMillis() - file.lastModified() > 30 * DateUtils.DAY_IN_MILLIS;
  }

}
