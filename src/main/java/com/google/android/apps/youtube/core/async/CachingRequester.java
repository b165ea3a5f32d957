package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.cache.Cache;
import com.google.android.apps.youtube.core.utils.Clock;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Responses returned from the {@code delegate} are stored in {@code cache}
 * together with a timestamp and returned from there for up to
 * {@code timeToLive} milliseconds. If {@code delegate} is null,
 * only values already in the cache will be returned.
 * <p> 
 * Setting {@code timeToLive} to zero skips the cache lookup.
 */
public abstract class CachingRequester implements Requester {

  final Cache cache;
  final Clock clock;
  private final Requester delegate;
  private final long timeToLive;
  
  public static CachingRequester create(Cache cache, Requester delegate,
      Clock clock, long timeToLive) {
    Preconditions.checkNotNull(cache);
    Preconditions.checkNotNull(delegate);
    Preconditions.checkNotNull(clock);
    // The upper bound 2592000000 ms is 30 days.
    Preconditions.checkArgument(timeToLive >= 0 && timeToLive <= 2592000000L, 
        "time to live must be >=0 and <= 2592000000");
    
    return new IdentityCachingRequester(cache, delegate, clock, timeToLive);
  }

  protected CachingRequester(Cache cache, Requester delegate, Clock clock,
        long timeToLive) {
    this.cache = cache;
    this.delegate = delegate;
    this.clock = clock;
    this.timeToLive = timeToLive;
  }
  
  /**
   * Maps a request to the key used both for lookups here and for stores in CacheStoringCallback.
   */
  protected abstract Object cacheKey(Object request);

  @Override
  public final void request(Object request, AsyncCallback callback) {
    // With zero TTL results are still stored by CacheStoringCallback but never read.
    if (timeToLive > 0) {
      // do not check the cache if timeToLive is zero
      Timestamped result = (Timestamped) cache.get(cacheKey(request));
      long now = clock.now();
      // An entry is used only if its timestamp is not in the future and it is at most timeToLive
      // old, e.g. stored at 1000 with TTL 500 it serves through 1500 inclusive.
      if (result != null && now >= result.timestamp && result.timestamp + timeToLive >= now) {
        callback.onResult(request, result.element);
        return;
      }
    }
    // create rejects a null delegate, so only a subclass built directly reaches the
    // NotFoundException branch.
    if (delegate != null) {
      delegate.request(request, new CacheStoringCallback(this, callback));
    } else {
      callback.onError(request, new NotFoundException());
    }
  }
}
