/*
 * Blocks getResult until onResult or onError opens the condition, then returns the response or
 * throws the error wrapped in an ExecutionException.
 */
package com.google.android.apps.youtube.core.async;

import android.os.ConditionVariable;

import java.util.concurrent.ExecutionException;

/**
 * A callback that blocks on a result and returns the given data.
 */
public final class BlockingCallback implements AsyncCallback {
  private volatile Object result;
  private volatile Exception error;

  /**
   * Either callback opens it and nothing here closes it again, so every getResult call after the
   * first outcome returns at once.
   */
  private final ConditionVariable ready = new ConditionVariable(false);

  public Object getResult() throws ExecutionException {
    ready.block();

    if (error != null) {
      throw new ExecutionException(error);
    } 

    return result;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    result = null;
    error = exception;
    ready.open();
  }

  @Override
  public final void onResult(Object request, Object response) {
    result = response;
    error = null;
    ready.open();
  }
}
