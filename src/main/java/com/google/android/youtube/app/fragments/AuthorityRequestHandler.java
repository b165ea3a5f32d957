/*
 * Serves a GData request by taking the authority of its URI as the artist key for the
 * ArtistClient. ArtistTapeCallback carries the caller's callback and request onward and uses this
 * handler's client for the follow-up video fetch.
 */
package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.client.ArtistClient;
import com.google.android.apps.youtube.core.client.VideoClient;

final class AuthorityRequestHandler implements Requester {
  final VideoClient client;
  private final ArtistClient resolver;

  @Override
  public final void request(Object request, AsyncCallback callback) {
    GDataRequest gdataRequest = (GDataRequest)request;
    this.resolver.requestArtist(gdataRequest.uri.getAuthority(), new ArtistTapeCallback(this, callback, gdataRequest));
  }

  public AuthorityRequestHandler(VideoClient client, ArtistClient resolver)
  {
    this.client = client;
    this.resolver = resolver;
  }
}
