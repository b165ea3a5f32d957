package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Tells which of the device's accounts is signed in.
 */
public final class AccountHelper {

  private final UserAuthorizer userAuthorizer;

  public AccountHelper(UserAuthorizer userAuthorizer) {
    this.userAuthorizer = Preconditions.checkNotNull(userAuthorizer);
  }

  /**
   * The signed-in account's index: 0 for the device's one local account, -1 when signed out.
   */
  public int getAccountIndex() {
    return userAuthorizer.getUsername() != null ? 0 : -1;
  }

  /** The signed-in account's name, or null when signed out. */
  public String getAccountName() {
    return userAuthorizer.getUsername();
  }
}
