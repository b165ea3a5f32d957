package com.google.android.apps.youtube.core.player;

import android.content.SharedPreferences;

import com.google.android.apps.youtube.core.async.UserAuthorizer;

/**
 * The app's {@link AdsController}. No ad server is wired to the player yet, so the policy is only
 * kept; the user authorizer and preferences are for the ad requests that would use it.
 */
public final class DefaultAdsController implements AdsController {

  private LocalAdPolicy policy;

  public DefaultAdsController(UserAuthorizer userAuthorizer, SharedPreferences preferences) {
  }

  @Override
  public void setPolicy(LocalAdPolicy policy) {
    this.policy = policy;
  }

  @Override
  public void clearPolicy() {
    policy = null;
  }
}
