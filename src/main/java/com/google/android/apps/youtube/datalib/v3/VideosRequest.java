/*
 * Builds a videos list request with parts id, snippet, contentDetails, statistics and status,
 * filtered by one or more video ids joined with commas.
 */
package com.google.android.apps.youtube.datalib.v3;

import android.text.TextUtils;

import com.google.android.apps.youtube.core.utils.Preconditions;

public final class VideosRequest extends ListRequest {

  final ApiRequests apiRequests;

  VideosRequest(ApiRequests apiRequests) {
    super(apiRequests, "videos", ResponseParsers.videos());
    this.apiRequests = apiRequests;
    withParts("id", "snippet", "contentDetails", "statistics", "status");
  }

  /**
   * Requires at least one id and uses up the single filter, so a second withIds call fails the
   * state check.
   */
  public VideosRequest withIds(String... ids) {
    Preconditions.checkNotNull(ids);
    Preconditions.checkArgument(ids.length > 0);
    setFilter();
    params.put("id", TextUtils.join(",", ids));
    return this;
  }

}
