package com.google.android.apps.youtube.core.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds at most maxSize entries; a put beyond that evicts the least recently used entry.
 */
public final class LruCache implements Cache {

  private final Map map;

  public LruCache(final int maxSize) {
    map = new LinkedHashMap(16, 0.75f, true) {
      @Override
      protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxSize;
      }
    };
  }

  @Override
  public synchronized Object get(Object key) {
    return map.get(key);
  }

  @Override
  public synchronized void put(Object key, Object value) {
    map.put(key, value);
  }
}
