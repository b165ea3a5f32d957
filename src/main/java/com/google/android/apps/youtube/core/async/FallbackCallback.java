package com.google.android.apps.youtube.core.async;

import android.net.Uri;

import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * A wrapper {@link AsyncCallback} that retries the request on the secondary
 * {@link Requester} if the primary one returned a non-positive count.
 */
final class FallbackCallback implements AsyncCallback {

  final FallbackRequester owner;
  private final AsyncCallback callback;
  /**
   * True only for primary callbacks; cleared before retrying so the secondary's answer is always
   * passed through, even zero.
   */
  private boolean retryOnEmpty;

  public FallbackCallback(FallbackRequester owner, AsyncCallback callback, boolean retryOnEmpty) {
    this.owner = owner;
    this.callback = Preconditions.checkNotNull(callback);
    this.retryOnEmpty = retryOnEmpty;
  }

  @Override
  public final void onError(Object request, Exception error) {
    callback.onError(request, error);
  }

  @Override
  public final void onResult(Object request, Object result) {
    Uri uri = (Uri) request;
    Long count = (Long) result;
    // Unboxing throws NullPointerException on a null count.
    if (retryOnEmpty && count <= 0) {
      retryOnEmpty = false;
      // Switches all later requests on the owner to the secondary.
      owner.useSecondary = true;
      owner.secondary.request(uri, this);
    } else {
      callback.onResult(uri, count);
    }
  }
}
