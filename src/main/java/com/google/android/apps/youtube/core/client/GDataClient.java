package com.google.android.apps.youtube.core.client;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

/**
 * Client of the GData feed server.
 */
public interface GDataClient {

  /**
   * Fetches the profile of the signed-in account; the callback gets a GDataRequest carrying the
   * auth and a UserProfile.
   */
  void fetchProfile(UserAuth auth, AsyncCallback callback);
}
