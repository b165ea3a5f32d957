/*
 * Fetches an artist's Atom entry as UTF-8 text on the executor, then scans that text with regular
 * expressions rather than an XML parser to build an Artist holding its title, music videos and
 * related artists. A 404 answer reaches the callback as a null result rather than an error, while
 * every other failure goes to onError. In both cases the request passed on is the artistId string,
 * not the GDataRequest.
 */
package com.google.android.apps.youtube.core.client;

import android.net.Uri;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.LocalApi;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.converter.http.ResponseConverter;
import com.google.android.apps.youtube.core.model.Artist;
import com.google.android.apps.youtube.core.model.ArtistSnippet;
import com.google.android.apps.youtube.core.model.MusicVideo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.EntityUtils;

/**
 * Client of the artists of the GData server (feeds/api/artists/{id}, an artist being a channel):
 * the callback gets the Artist, or null for an id that is no artist.
 */
public final class ArtistClient {

  private static final String ARTISTS = "http://localhost:8080/feeds/api/artists/";
  private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>");
  private static final Pattern RELATED =
      Pattern.compile("<yt:relatedArtist id='([^']*)'>(.*?)</yt:relatedArtist>");
  private static final Pattern TRACK = Pattern.compile("<yt:track videoId='([^']*)'");

  private final Requester requester;

  public ArtistClient(HttpClient httpClient, Executor executor) {
    // Reuses DefaultGDataClient's requester with a converter that returns the raw body, which
    // parse then reads as a String.
    requester = DefaultGDataClient.requester(httpClient, executor, new ResponseConverter() {
      @Override
      public Object convertResponse(HttpResponse response) throws IOException {
        return EntityUtils.toString(response.getEntity(), "UTF-8");
      }
    });
  }

  public void requestArtist(final String artistId, final AsyncCallback callback) {
    // The id is URI-encoded before it is appended, and the request carries no auth.
    requester.request(new GDataRequest(Uri.parse(ARTISTS + Uri.encode(artistId)), null),
        new AsyncCallback() {
          @Override
          public void onResult(Object request, Object entry) {
            callback.onResult(artistId, parse(artistId, (String) entry));
          }

          @Override
          public void onError(Object request, Exception error) {
            if (error instanceof HttpResponseException
                && ((HttpResponseException) error).getStatusCode() == HttpStatus.SC_NOT_FOUND) {
              callback.onResult(artistId, null);
            } else {
              callback.onError(artistId, error);
            }
          }
        });
  }

  private static Artist parse(String artistId, String entry) {
    // Only the first title match is used, and the pattern has no DOTALL flag, so a title split
    // across lines doesn't match and the name falls back to the artistId.
    Matcher title = TITLE.matcher(entry);
    List<ArtistSnippet> related = new ArrayList<ArtistSnippet>();
    for (Matcher m = RELATED.matcher(entry); m.find(); ) {
      // Related artists need single-quoted ids and are kept in document order, e.g.
      // <yt:relatedArtist id='a1'>Name</yt:relatedArtist> gives an ArtistSnippet of a1 and Name.
      related.add(new ArtistSnippet(m.group(1), LocalApi.unescape(m.group(2))));
    }
    List<MusicVideo> tape = new ArrayList<MusicVideo>();
    for (Matcher m = TRACK.matcher(entry); m.find(); ) {
      tape.add(new MusicVideo(m.group(1)));
    }
    return new Artist(artistId, title.find() ? LocalApi.unescape(title.group(1)) : artistId, tape, related);
  }
}
