/*
 * Receives the outcome of an authorization: either the resulting auth or a cancellation.
 */
package com.google.android.apps.youtube.core.async;

import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Listener for auth authentication.
 */
public interface AuthListener {

  void onAuthorized(UserAuth auth);

  void onCancelled();

}
