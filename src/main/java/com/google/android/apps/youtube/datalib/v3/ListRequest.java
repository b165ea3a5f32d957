/*
 * Base for GET list requests: it records the required part parameter and allows at most one filter
 * parameter per request.
 */
package com.google.android.apps.youtube.datalib.v3;

import android.text.TextUtils;

import com.google.android.apps.youtube.core.converter.http.HttpMethod;
import com.google.android.apps.youtube.core.utils.Preconditions;

abstract class ListRequest extends ApiRequest {

  final ApiRequests owner;
  private boolean filterSet = false; // only one filter can be set per request

  ListRequest(ApiRequests owner, String resourcePath, ResponseParser parser) {
    super(owner, HttpMethod.GET, resourcePath, parser);
    this.owner = owner;
  }

  /**
   * Replaces any earlier part value with the given names joined by commas, for example id,snippet.
   */
  final ListRequest withParts(String... parts) {
    Preconditions.checkArgument(parts.length > 0);
    params.put("part", TextUtils.join(",", parts));
    return this;
  }

  @Override
  protected final void validate() {
    // Runs the base validation first, then fails the state check if no part parameter is present.
    super.validate();
    Preconditions.checkState(params.containsKey("part"), "Missing 'part' on list request.");
  }

  /**
   * Marks that a filter was set; a second filter on the same request fails
   * the state check.
   */
  protected final void setFilter() {
    Preconditions.checkState(!filterSet, "Only one filter parameter can be provided.");
    filterSet = true;
  }

}
