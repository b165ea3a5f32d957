/*
 * Builds one requester per kind of GData answer, each running an HttpRequester over the shared
 * HttpClient on the executor and reading the answer with an AtomConverter of a fixed Kind and page
 * mode. Reads take a GDataRequest from the request factory or a given uri. Writes build an
 * HttpPost, HttpPut or HttpDelete, pass it to GDataRequestConverter.authorize with the account's
 * auth, and send it through writeRequester, whose converter drops the body so the callback gets
 * null. subscribe is the one write read back as an entry, and getSubscription reshapes a page into
 * an Optional.
 */
package com.google.android.apps.youtube.core.client;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.GDataRequestFactory;
import com.google.android.apps.youtube.core.async.HttpRequester;
import com.google.android.apps.youtube.core.async.Optional;
import com.google.android.apps.youtube.core.async.Optional$Null;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.async.ThreadedRequester;
import com.google.android.apps.youtube.core.converter.http.AtomConverter;
import com.google.android.apps.youtube.core.converter.http.AtomConverter.Kind;
import com.google.android.apps.youtube.core.converter.http.GDataRequestConverter;
import com.google.android.apps.youtube.core.converter.http.ResponseConverter;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;

import java.util.concurrent.Executor;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;

/**
 * The app's GData client: every request runs on the executor through the app's HttpClient, and
 * the Atom answer is read into model objects.
 */
public final class DefaultGDataClient implements ChannelClient {

  /**
   * The one factory builds every read request and the feed uris that writes post to;
   * getRequestFactory hands out this same instance.
   */
  private final GDataRequestFactory requestFactory = new GDataRequestFactory();
  private final Requester videoRequester;
  private final Requester videoPageRequester;
  private final Requester profileRequester;
  private final Requester profilePageRequester;
  private final Requester playlistRequester;
  private final Requester subscriptionRequester;
  private final Requester subscriptionPageRequester;
  private final Requester commentPageRequester;
  private final Requester liveEventPageRequester;
  private final Requester eventPageRequester;
  private final Requester channelPageRequester;
  private final Requester playlistPageRequester;
  private final Requester batchRequester;
  private final Requester writeRequester;

  public DefaultGDataClient(HttpClient httpClient, Executor executor) {
    // The boolean is the page mode: false reads the document's root as a single entry, true reads
    // a feed into a Page with its counts and links.
    videoRequester = requester(httpClient, executor, new AtomConverter(Kind.VIDEO, false));
    videoPageRequester = requester(httpClient, executor, new AtomConverter(Kind.VIDEO, true));
    profileRequester = requester(httpClient, executor, new AtomConverter(Kind.PROFILE, false));
    profilePageRequester = requester(httpClient, executor, new AtomConverter(Kind.PROFILE, true));
    playlistRequester = requester(httpClient, executor, new AtomConverter(Kind.PLAYLIST, false));
    subscriptionRequester =
        requester(httpClient, executor, new AtomConverter(Kind.SUBSCRIPTION, false));
    subscriptionPageRequester =
        requester(httpClient, executor, new AtomConverter(Kind.SUBSCRIPTION, true));
    commentPageRequester = requester(httpClient, executor, new AtomConverter(Kind.COMMENT, true));
    liveEventPageRequester =
        requester(httpClient, executor, new AtomConverter(Kind.LIVE_EVENT, true));
    eventPageRequester = requester(httpClient, executor, new AtomConverter(Kind.EVENT, true));
    batchRequester = requester(httpClient, executor, new AtomConverter(Kind.BATCH, false));
    channelPageRequester = requester(httpClient, executor, new AtomConverter(Kind.CHANNEL, true));
    playlistPageRequester =
        requester(httpClient, executor, new AtomConverter(Kind.PLAYLIST, true));
    // Deletes answer with an empty body; the callback gets null.
    writeRequester = requester(httpClient, executor, new ResponseConverter() {
      @Override
      public Object convertResponse(HttpResponse response) {
        return null;
      }
    });
  }

  /**
   * Package-visible and static so ArtistClient can build a requester with its own converter. Each
   * call makes a fresh HttpRequester and GDataRequestConverter, so requesters share only the
   * HttpClient and the executor.
   */
  static Requester requester(HttpClient httpClient, Executor executor,
      ResponseConverter converter) {
    return ThreadedRequester.wrap(executor,
        new HttpRequester(httpClient, new GDataRequestConverter(), converter));
  }

  @Override
  public GDataRequestFactory getRequestFactory() {
    return requestFactory;
  }

  @Override
  public void fetchProfile(UserAuth auth, AsyncCallback callback) {
    profileRequester.request(requestFactory.profileRequest(auth), callback);
  }

  @Override
  public void requestProfiles(UserAuth auth, AsyncCallback callback) {
    profilePageRequester.request(requestFactory.profilesRequest(auth), callback);
  }

  @Override
  public void requestSubscriptionVideos(UserAuth auth, AsyncCallback callback) {
    videoPageRequester.request(requestFactory.subscriptionVideosRequest(auth), callback);
  }

  @Override
  public void requestWatchLaterVideos(UserAuth auth, AsyncCallback callback) {
    videoPageRequester.request(requestFactory.watchLaterRequest(auth), callback);
  }

  @Override
  public void requestUserProfile(String username, AsyncCallback callback) {
    profileRequester.request(requestFactory.userProfileRequest(username), callback);
  }

  @Override
  public void requestUserProfile(Uri profileUri, AsyncCallback callback) {
    // The uri is used as given, with a null auth, rather than built by the factory.
    profileRequester.request(new GDataRequest(profileUri, null), callback);
  }

  @Override
  public void requestVideo(String videoId, AsyncCallback callback) {
    // The null auth is passed on to the factory's videoRequest.
    requestVideo(videoId, null, callback);
  }

  @Override
  public void requestVideo(String videoId, UserAuth auth, AsyncCallback callback) {
    videoRequester.request(requestFactory.videoRequest(videoId, auth), callback);
  }

  @Override
  public void requestPlaylist(Uri playlistUri, AsyncCallback callback) {
    requestPlaylist(playlistUri, null, callback);
  }

  @Override
  public void requestPlaylist(Uri playlistUri, UserAuth auth, AsyncCallback callback) {
    // The request carries the auth as given, which is null when it comes from the two-argument
    // overload.
    playlistRequester.request(new GDataRequest(playlistUri, auth), callback);
  }

  @Override
  public void requestPlaylistById(String playlistId, AsyncCallback callback) {
    // Takes the unauthenticated path: the id becomes a feed uri, then the null-auth overload is
    // used.
    requestPlaylist(requestFactory.playlistUri(playlistId), callback);
  }

  @Override
  public void removePlaylistVideo(Uri editUri, UserAuth auth, AsyncCallback callback) {
    // A DELETE to the edit uri; deleteVideo, deletePlaylist and unsubscribe all delegate here, so
    // what is removed depends only on the uri, and a change here changes all four.
    writeRequester.request(
        GDataRequestConverter.authorize(new HttpDelete(editUri.toString()), auth), callback);
  }

  @Override
  public void deleteVideo(Uri editUri, UserAuth auth, AsyncCallback callback) {
    removePlaylistVideo(editUri, auth, callback);
  }

  @Override
  public void updateVideo(Uri editUri, String title, Video.Privacy privacy, UserAuth auth,
      AsyncCallback callback) {
    // String.valueOf gives the Privacy constant's name, such as PRIVATE, or the text null when
    // privacy is null; the body goes in a PUT rather than a POST and is answered through
    // writeRequester.
    HttpPut put = GDataRequestConverter.withBody(new HttpPut(editUri.toString()),
        GDataRequestConverter.videoEntry(title, String.valueOf(privacy)));
    writeRequester.request(GDataRequestConverter.authorize(put, auth), callback);
  }

  @Override
  public void deletePlaylist(Uri editUri, UserAuth auth, AsyncCallback callback) {
    removePlaylistVideo(editUri, auth, callback);
  }

  @Override
  public void createPlaylist(String title, UserAuth auth, AsyncCallback callback) {
    // The title is HTML-encoded so markup characters don't break the entry: a title of A & B is
    // sent as A &amp; B.
    write(requestFactory.playlists(auth).uri.toString(),
        "<title>" + TextUtils.htmlEncode(title) + "</title>", auth, callback);
  }

  @Override
  public void rateVideo(String videoId, boolean like, UserAuth auth, AsyncCallback callback) {
    // The rating is posted under the video's own uri with a ratings path segment added; that uri
    // is built with a null auth and the account's auth goes on the post instead. like true sends
    // value='like', false sends value='dislike'.
    write(requestFactory.videoRequest(videoId, null).uri.buildUpon().appendPath("ratings").build()
        .toString(), "<yt:rating value='"
        + (like ? "like" : "dislike") + "'/>", auth, callback);
  }

  @Override
  public void addComment(Uri commentsUri, String text, UserAuth auth, AsyncCallback callback) {
    write(commentsUri.toString(), "<content>" + TextUtils.htmlEncode(text) + "</content>", auth,
        callback);
  }

  @Override
  public void addToWatchHistory(String videoId, UserAuth auth, AsyncCallback callback) {
    // The id is encoded and posted to the account's watch-history feed uri from the factory.
    write(requestFactory.watchHistoryRequest(auth).uri.toString(),
        "<id>" + TextUtils.htmlEncode(videoId) + "</id>", auth, callback);
  }

  /** Posts an entry of the given content; the callback gets null. */
  private void write(String uri, String content, UserAuth auth, AsyncCallback callback) {
    // Every write body is wrapped in an Atom entry that also declares the yt prefix, so contents
    // such as yt:rating from rateVideo resolve to the YouTube namespace.
    HttpPost post = GDataRequestConverter.withBody(new HttpPost(uri),
        "<entry xmlns='http://www.w3.org/2005/Atom' xmlns:yt='http://gdata.youtube.com/schemas/2007'>"
        + content + "</entry>");
    writeRequester.request(GDataRequestConverter.authorize(post, auth), callback);
  }

  @Override
  public void addListener(ClientListener listener) {
    // A ClientListener has no events yet: there is nothing to tell it.
  }

  @Override
  public void subscribe(String username, UserAuth auth, AsyncCallback callback) {
    // Built by hand rather than through write: the body carries the channel subscription category,
    // and the post goes through subscriptionRequester, so the callback gets the new Subscription
    // read from the answer instead of null.
    HttpPost post = GDataRequestConverter.withBody(
        new HttpPost(requestFactory.subscriptionsUri().toString()),
        "<entry xmlns='http://www.w3.org/2005/Atom' xmlns:yt='http://gdata.youtube.com/schemas/2007'>"
        + "<category scheme='http://gdata.youtube.com/schemas/2007/subscriptiontypes.cat'"
        + " term='channel'/><yt:username>" + TextUtils.htmlEncode(username)
        + "</yt:username></entry>");
    subscriptionRequester.request(GDataRequestConverter.authorize(post, auth), callback);
  }

  @Override
  public void unsubscribe(Uri editUri, UserAuth auth, AsyncCallback callback) {
    removePlaylistVideo(editUri, auth, callback);
  }

  @Override
  public void getSubscription(UserAuth auth, String username, final AsyncCallback callback) {
    // Asks for a page built from the auth and username and keeps only its first entry.
    subscriptionPageRequester.request(requestFactory.subscriptionRequest(auth, username),
        new AsyncCallback() {
          @Override
          public void onResult(Object request, Object result) {
            Page page = (Page) result;
            // An empty page becomes the shared Optional$Null instance; otherwise the first
            // Subscription is wrapped in Present and any later entries are dropped. The request
            // passed on is the GDataRequest, not the username.
            callback.onResult(request, page.entries.isEmpty()
                ? Optional$Null.instance() : new Present(page.entries.get(0)));
          }

          @Override
          public void onError(Object request, Exception error) {
            // Errors pass to the caller unchanged.
            callback.onError(request, error);
          }
        });
  }

  @Override
  public Requester getVideoPageRequester() {
    return videoPageRequester;
  }

  /**
   * Returns the same videoPageRequester as getVideoPageRequester, so answers are read as Pages of
   * Videos; any auth has to come with the request itself.
   */
  @Override
  public Requester getAuthenticatedVideoPageRequester() {
    return videoPageRequester;
  }

  @Override
  public Requester getRelatedVideosRequester() {
    return videoPageRequester;
  }

  @Override
  public Requester getPlaylistRequester() {
    // Playlist feeds are read here by the video-page requester, so their entries come back as
    // Videos; playlistPageRequester is the one that reads entries as Playlists.
    return videoPageRequester;
  }

  @Override
  public Requester getAuthPlaylistRequester() {
    return videoPageRequester;
  }

  @Override
  public Requester getFeedRequester() {
    return videoPageRequester;
  }

  @Override
  public Requester getAuthenticatedFeedRequester() {
    return videoPageRequester;
  }

  @Override
  public Requester getCommentsRequester() {
    return commentPageRequester;
  }

  @Override
  public Requester getLiveEventsRequester() {
    return liveEventPageRequester;
  }

  @Override
  public Requester getVideoBatchRequester() {
    return batchRequester;
  }

  @Override
  public Requester getSubscriptionPageRequester() {
    return subscriptionPageRequester;
  }

  @Override
  public Requester getChannelPageRequester() {
    return channelPageRequester;
  }

  @Override
  public Requester getUserProfilePageRequester() {
    return profilePageRequester;
  }

  @Override
  public Requester getEventPageRequester() {
    return eventPageRequester;
  }

  @Override
  public Requester getPlaylistPageRequester() {
    return playlistPageRequester;
  }

  /** An Optional that holds a value. */
  private static final class Present implements Optional {

    /**
     * Holds whatever it is given; getSubscription only passes a feed's first entry.
     */
    private final Object value;

    Present(Object value) {
      this.value = value;
    }

    @Override
    public Object get() {
      return value;
    }
  }
}
