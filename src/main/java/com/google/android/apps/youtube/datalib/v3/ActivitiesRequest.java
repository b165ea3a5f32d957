/*
 * Builds an activities list request with parts id, snippet and contentDetails; the home feed
 * option counts as the request's single filter.
 */
package com.google.android.apps.youtube.datalib.v3;

import android.text.TextUtils;

import com.google.android.apps.youtube.core.utils.Preconditions;

public final class ActivitiesRequest extends ListRequest {

  final ApiRequests apiRequests;

  ActivitiesRequest(ApiRequests apiRequests) {
    super(apiRequests, "activities", ResponseParsers.activities());
    this.apiRequests = apiRequests;
    withParts("id", "snippet", "contentDetails");
  }

  /**
   * Uses up the one allowed filter, so calling it twice fails the state check; it also turns on
   * promoted items.
   */
  public ActivitiesRequest withHome() {
    setFilter();
    params.put("home", "true");
    params.put("enablePromotedItems", "true");
    return this;
  }

  /**
   * Accepts 0 to 50 inclusive, so 51 fails the argument check.
   */
  public ActivitiesRequest withMaxResults(int maxResults) {
    Preconditions.checkArgument(maxResults >= 0 && maxResults <= 50);
    params.put("maxResults", maxResults + "");
    return this;
  }

  public ActivitiesRequest withRegionCode(String regionCode) {
    // A null or empty code leaves the parameter out instead of failing.
    if (!TextUtils.isEmpty(regionCode)) {
      params.put("regionCode", regionCode);
    }
    return this;
  }

  public ActivitiesRequest withPageToken(String pageToken) {
    Preconditions.checkNotEmpty(pageToken);
    params.put("pageToken", pageToken);
    return this;
  }
}
