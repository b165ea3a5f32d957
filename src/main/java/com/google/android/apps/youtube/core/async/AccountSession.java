package com.google.android.apps.youtube.core.async;

/**
 * Thin wrapper for accessing the account session.
 */
public interface AccountSession {

  /**
   * Clears the account session.
   */
  void clear();

  /**
   * Returns the account.
   */
  String getAccount();

  /**
   * Returns the channel id.
   */
  String getChannelId();
}
