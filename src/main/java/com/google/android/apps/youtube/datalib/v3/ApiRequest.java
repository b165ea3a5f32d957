/*
 * Holds one API call. The base URI is fixed at construction from the config, the resource path,
 * the proto output format and the API key, and params collects the query values that execute
 * appends. execute runs synchronously through the owner's sender, while executeAsync runs the same
 * call on the shared executor and returns a future.
 */
package com.google.android.apps.youtube.datalib.v3;

import android.net.Uri;

import com.google.android.apps.youtube.core.converter.http.HttpMethod;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

abstract class ApiRequest {

  final ApiRequests requests;
  private final HttpMethod method;
  private final ResponseParser parser;
  protected final Map params;
  private final Uri uri;

  protected ApiRequest(ApiRequests owner, HttpMethod method, String resourcePath,
      ResponseParser parser) {
    this.requests = owner;
    this.method = method;
    this.parser = parser;
    this.params = new HashMap();
    this.uri = owner.config.getBaseUri().buildUpon()
        .appendEncodedPath(owner.config.getApiPath())
        .appendPath(resourcePath)
        .appendQueryParameter("alt", "proto")
        .appendQueryParameter("key", owner.apiKey)
        .build();
  }

  protected void validate() {}

  public final Object execute() throws RequestException {
    validate();
    // Parameters come from a HashMap, so their order in the final URI is not fixed; values added
    // after one execute affect only later calls.
    Uri.Builder builder = uri.buildUpon();
    for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
      builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
    }
    return requests.sender.executeRequest(method, builder.build(), parser, true);
  }

  public final ResponseFuture executeAsync() {
    ResponseFuture future = new ResponseFuture();
    ApiRequests.executor.execute(new RequestTask(this, future));
    return future;
  }
}
