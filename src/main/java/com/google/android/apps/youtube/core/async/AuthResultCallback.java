package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Receives the outcome of an auth token request.
 */
public interface AuthResultCallback {

  void onSuccess(UserAuth auth);

  void onError(Exception exception);
}
