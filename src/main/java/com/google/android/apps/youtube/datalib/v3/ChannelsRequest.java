/*
 * Builds a channels list request with parts id and snippet, filtered by a comma-joined list of
 * channel ids.
 */
package com.google.android.apps.youtube.datalib.v3;

import android.text.TextUtils;

import com.google.android.apps.youtube.core.utils.Preconditions;

public final class ChannelsRequest extends ListRequest {

  final ApiRequests apiRequests;

  ChannelsRequest(ApiRequests apiRequests) {
    super(apiRequests, "channels", ResponseParsers.channels());
    this.apiRequests = apiRequests;
    withParts("id", "snippet");
  }

  /**
   * Requires at least one id and uses up the single filter; ids a and b become id=a,b.
   */
  public ChannelsRequest withIds(String... ids) {
    Preconditions.checkNotNull(ids);
    Preconditions.checkArgument(ids.length > 0);
    setFilter();
    params.put("id", TextUtils.join(",", ids));
    return this;
  }

  public ChannelsRequest withMaxResults(int maxResults) {
    Preconditions.checkArgument(maxResults >= 0 && maxResults <= 50);
    params.put("maxResults", maxResults + "");
    return this;
  }
}
