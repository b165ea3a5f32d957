package com.google.android.apps.youtube.core.model;

import java.io.Serializable;

/**
 * The credentials of a signed-in account: the account name and the token sent with its
 * requests, plus the account's username and channel id once known and the +Page it acts for.
 */
public final class UserAuth implements Serializable {

  public final String account;
  public final String authToken;
  public final String username;
  public final String channelId;
  public final String delegateId;

  public UserAuth(String account, String authToken) {
    this(account, authToken, null, null, null);
  }

  private UserAuth(String account, String authToken, String username, String channelId,
      String delegateId) {
    this.account = account;
    this.authToken = authToken;
    this.username = username;
    this.channelId = channelId;
    this.delegateId = delegateId;
  }

  public UserAuth cloneWithAccountDetails(String username, String channelId) {
    return new UserAuth(account, authToken, username, channelId, delegateId);
  }

  public UserAuth cloneWithDelegate(String delegateId) {
    return new UserAuth(account, authToken, username, channelId, delegateId);
  }
}
