/*
 * Fetches a count for a Uri, trying a primary requester first and switching to a secondary one
 * once a primary answer is zero or negative. The switch is the shared useSecondary flag, which
 * FallbackCallback sets. After the first empty primary result, every later request goes straight
 * to the secondary and gets no further retry.
 */
package com.google.android.apps.youtube.core.async;

import android.net.Uri;

import com.google.android.apps.youtube.core.cache.LruCache;
import com.google.android.apps.youtube.core.converter.http.CountResponseConverter;
import com.google.android.apps.youtube.core.utils.Clock;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.concurrent.Executor;

import org.apache.http.client.HttpClient;

/**
 * A {@link Requester} that falls back to a secondary {@link Requester} once the
 * primary one returned a non-positive count.
 */
public final class FallbackRequester implements Requester {

  final Requester secondary;
  /**
   * Volatile so that a value set from a callback's thread is seen by later request calls on other
   * threads.
   */
  volatile boolean useSecondary;
  private final Requester primary;

  public static Requester create(HttpClient httpClient, Executor executor, Clock clock) {
    Preconditions.checkNotNull(httpClient);
    Preconditions.checkNotNull(executor);

    CountResponseConverter countResponseConverter = new CountResponseConverter();
    Requester httpRequester = new HttpRequester(httpClient, countResponseConverter,
      countResponseConverter);
    LongConverter botguardResponseConverter = new LongConverter();
    Requester fallbackRequester = new HttpRequester(httpClient, botguardResponseConverter,
        botguardResponseConverter);
    Requester loaderRequester = new FallbackRequester(httpRequester, fallbackRequester);
    ThreadedRequester threadedRequester = ThreadedRequester.wrap(executor, loaderRequester);
    LruCache cache = new LruCache(100);
    // Results are cached per Uri in an LRU of 100 entries for 30 * 60 * 1000 = 1,800,000 ms, which
    // is 30 minutes. Requests that miss the cache go to the requester wrapped with the executor.
    return CachingRequester.create(cache, threadedRequester, clock, 30 * 60 * 1000);
  }

  private FallbackRequester(Requester primary, Requester secondary) {
    this.primary = Preconditions.checkNotNull(primary);
    this.secondary = Preconditions.checkNotNull(secondary);
  }

  @Override
  public final void request(Object request, AsyncCallback callback) {
    Uri uri = (Uri) request;
    if (!useSecondary) {
      primary.request(uri, new FallbackCallback(this, callback, true));
    } else {
      secondary.request(uri, new FallbackCallback(this, callback, false));
    }
  }
}
