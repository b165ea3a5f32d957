package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.cache.Cache;
import com.google.android.apps.youtube.core.utils.Clock;

/**
 * An identity {@link CachingRequester} implementation that uses the request itself as
 * the cache key.
 */
final class IdentityCachingRequester extends CachingRequester {

  protected IdentityCachingRequester(Cache cache, Requester delegate, Clock clock,
      long timeToLive) {
    super(cache, delegate, clock, timeToLive);
  }

  @Override
  protected Object cacheKey(Object request) {
    // The request needs equals and hashCode fit for cache lookups, as Uri has.
    return request;
  }
}
