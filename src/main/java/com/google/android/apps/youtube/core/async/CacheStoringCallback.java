package com.google.android.apps.youtube.core.async;

/**
 * This callback stores all results of the delegate request in the {@code cache}
 * together with the respective timestamp.
 * <p> 
 * Note, that this implementation does not guarantee, that each object only be
 * requested once. This is because there is no automatic synchronization with
 * threads that request the same objects at around the same time.
 *
 */
final class CacheStoringCallback implements AsyncCallback {

  final CachingRequester owner;
  private final AsyncCallback callback;

  public CacheStoringCallback(CachingRequester owner, AsyncCallback callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onResult(Object request, Object result) {
    // Stored before the callback runs, so a request made from inside the callback already hits the
    // cache; errors are never cached.
    owner.cache.put(owner.cacheKey(request),
        new Timestamped(result, owner.clock.now()));
    callback.onResult(request, result);
  }
  
  @Override
  public final void onError(Object request, Exception exception) {
    // forward errors to callback
    callback.onError(request, exception);
  }
}
