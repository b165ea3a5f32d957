/*
 * Runs a posted runnable from onSuccess of a DefaultAsyncRequest. UserAuthCallback starts one to
 * redeliver a notification when the current thread does not match the one it expects.
 */
package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.datalib.v3.DefaultAsyncRequest;

/**
 * Task that runs the given runnable when it succeeds.
 */
final class MainThreadTask extends DefaultAsyncRequest {

  final UserAuthCallback owner;
  final Runnable runnable;

  MainThreadTask(UserAuthCallback owner, Runnable runnable) {
    this.owner = owner;
    this.runnable = runnable;
  }

  @Override
  protected void onSuccess(Object response) {
    runnable.run();
  }

}
