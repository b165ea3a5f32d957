/*
 * Request whose loadData always returns null and whose errors are ignored, so subclasses can
 * override only onSuccess, which always receives null.
 */
package com.google.android.apps.youtube.datalib.v3;

public class DefaultAsyncRequest extends AsyncRequest {

  @Override protected final Object loadData() {
    return null;
  }

  @Override protected final void onError(Exception e) {}

  @Override protected void onSuccess(Object result) {}
}
