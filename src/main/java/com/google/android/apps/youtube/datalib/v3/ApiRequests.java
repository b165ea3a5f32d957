/*
 * Entry point for building list requests against the data API. It holds the sender, API key and
 * config that every request reads through its owner reference, and each factory method returns a
 * fresh, independent request object.
 */
package com.google.android.apps.youtube.datalib.v3;

import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.Util;
import com.google.android.apps.youtube.datalib.config.DatalibConfig;

import java.text.SimpleDateFormat;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ApiRequests {

  public static enum SubscriptionOrder {
    ALPHABETICAL,
    RELEVANCE,
    UNREAD
  }

  private static final SimpleDateFormat dateFormat = Util.newDateFormat();

  /**
   * One unbounded cached pool, shared by all ApiRequests instances, runs every executeAsync call;
   * idle threads are reused and the count is not capped.
   */
  static final Executor executor = Executors.newCachedThreadPool();

  final RequestSender sender;
  final DatalibConfig config;
  final String apiKey;

  public ApiRequests(RequestSender sender, String apiKey, DatalibConfig config) {
    this.sender = Preconditions.checkNotNull(sender);
    this.apiKey = Preconditions.checkNotEmpty(apiKey);
    this.config = Preconditions.checkNotNull(config);
  }

  public ActivitiesRequest activities() {
    return new ActivitiesRequest(this);
  }

  public ChannelsRequest channels() {
    return new ChannelsRequest(this);
  }

  public VideosRequest videos() {
    return new VideosRequest(this);
  }
}
