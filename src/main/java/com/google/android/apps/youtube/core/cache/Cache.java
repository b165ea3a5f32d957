package com.google.android.apps.youtube.core.cache;

/**
 * A key-value store; get returns null for keys it does not hold.
 */
public interface Cache {

  Object get(Object key);

  void put(Object key, Object value);
}
