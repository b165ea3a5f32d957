package com.google.android.apps.youtube.core.cache;

import com.google.android.apps.youtube.core.async.Timestamped;
import com.google.android.apps.youtube.core.utils.Clock;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Builds caches on top of other caches.
 */
public final class CacheFactory {

  private CacheFactory() {
  }

  /**
   * Returns a cache that stores each value in {@code cache} with the clock's time and answers
   * null for values older than {@code timeToLive} milliseconds.
   */
  public static Cache create(Cache cache, Clock clock, long timeToLive) {
    return new ExpiringCache(cache, clock, timeToLive);
  }

  private static final class ExpiringCache implements Cache {

    private final Cache cache;
    private final Clock clock;
    private final long timeToLive;

    ExpiringCache(Cache cache, Clock clock, long timeToLive) {
      this.cache = Preconditions.checkNotNull(cache);
      this.clock = Preconditions.checkNotNull(clock);
      this.timeToLive = timeToLive;
    }

    @Override
    public Object get(Object key) {
      Timestamped entry = (Timestamped) cache.get(key);
      long now = clock.now();
      if (entry == null || now < entry.timestamp || entry.timestamp + timeToLive < now) {
        return null;
      }
      return entry.element;
    }

    @Override
    public void put(Object key, Object value) {
      cache.put(key, new Timestamped(value, clock.now()));
    }
  }
}
