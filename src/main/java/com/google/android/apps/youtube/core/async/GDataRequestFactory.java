package com.google.android.apps.youtube.core.async;

import android.net.Uri;

import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.youtube.R;

import java.util.Locale;

/**
 * Builds the app's GData requests: the feed and entry uris under the API base at
 * localhost:8080, with the auth wherever the data is the account's own ("users/default").
 */
public final class GDataRequestFactory {

  private static final Uri API = Uri.parse("http://localhost:8080/feeds/api");

  /** The standard feeds that take a time filter; each is named in the uri by its lower-case name. */
  public enum StandardFeed {
    TOP_RATED, TOP_FAVORITES, MOST_VIEWED, MOST_DISCUSSED, MOST_POPULAR
  }

  /** The live events feeds, named in the uri as the standard feeds are. */
  public enum LiveFeed {
    FEATURED, LIVE_NOW, UPCOMING, RECENTLY_BROADCASTED
  }

  /** How far back a standard feed looks, named in the uri's time parameter. */
  public enum TimeFilter {
    TODAY(R.string.time_today), THIS_WEEK(R.string.time_this_week),
    THIS_MONTH(R.string.time_this_month), ALL_TIME(R.string.time_all_time);

    public final int stringId;

    TimeFilter(int stringId) {
      this.stringId = stringId;
    }
  }

  public GDataRequest playlistVideosRequest(Uri playlistUri) {
    return new GDataRequest(playlistUri, null);
  }

  public GDataRequest playlistVideosRequestById(String playlistId) {
    return playlistVideosRequest(playlistUri(playlistId));
  }

  public GDataRequest playlistVideos(Uri playlistUri, UserAuth auth) {
    return new GDataRequest(playlistUri, auth);
  }

  public GDataRequest getPlaylistVideosRequest(Uri playlistUri, int maxResults) {
    return newFeedRequest(playlistUri, maxResults);
  }

  public GDataRequest relatedVideos(Uri relatedUri) {
    return new GDataRequest(relatedUri, null);
  }

  /** The first page of the feed, maxResults entries long. */
  public GDataRequest newFeedRequest(Uri feedUri, int maxResults) {
    return new GDataRequest(UriPager.pageUri(feedUri, 1, maxResults), null);
  }

  public GDataRequest standardFeedRequest(StandardFeed feed, TimeFilter time) {
    return new GDataRequest(API.buildUpon().appendPath("standardfeeds").appendPath(key(feed))
        .appendQueryParameter("time", key(time)).build(), null);
  }

  public GDataRequest liveEventsRequest(LiveFeed feed) {
    return new GDataRequest(API.buildUpon().appendEncodedPath("charts/live/events")
        .appendPath(key(feed)).build(), null);
  }

  /** The channels of a channel store category, as profiles. */
  public GDataRequest categoryChannelsRequest(String category) {
    return new GDataRequest(channelStore(category), null);
  }

  /** The channels the store offers the account: the most subscribed, maxResults of them. */
  public GDataRequest userChannelsRequest(UserAuth auth, int maxResults) {
    return new GDataRequest(UriPager.pageUri(channelStore("most_subscribed"), 1, maxResults), auth);
  }

  /** The videos, channels or playlists matching the query. */
  public GDataRequest videoSearchRequest(String query) {
    return searchRequest("videos", query);
  }

  public GDataRequest channelSearchRequest(String query) {
    return searchRequest("channels", query);
  }

  public GDataRequest playlistSearchRequest(String query) {
    return searchRequest("playlists/snippets", query);
  }

  public GDataRequest newCommentsRequest(Uri commentsUri, int maxResults) {
    return newFeedRequest(commentsUri, maxResults);
  }

  /** The account's subscriptions, as the guide lists them. */
  public GDataRequest userRequest(UserAuth auth) {
    return accountRequest(auth, "subscriptions");
  }

  public GDataRequest playlists(UserAuth auth) {
    return accountRequest(auth, "playlists");
  }

  public GDataRequest favorites(UserAuth auth) {
    return accountRequest(auth, "favorites");
  }

  public GDataRequest uploads(UserAuth auth) {
    return accountRequest(auth, "uploads");
  }

  public GDataRequest watchLaterRequest(UserAuth auth) {
    return accountRequest(auth, "watch_later");
  }

  /** The newest uploads of the channels the account subscribes to. */
  public GDataRequest subscriptionVideosRequest(UserAuth auth) {
    return accountRequest(auth, "newsubscriptionvideos");
  }

  /** The activity of the channels the account subscribes to. */
  public GDataRequest subscriptionEventsRequest(UserAuth auth) {
    return accountRequest(auth, "newsubscriptionevents");
  }

  public GDataRequest watchHistoryRequest(UserAuth auth) {
    return accountRequest(auth, "watch_history");
  }

  /** The signed-in account's own profile. */
  public GDataRequest profileRequest(UserAuth auth) {
    return new GDataRequest(users("default"), auth);
  }

  /** The profiles the signed-in account may act as: its own and its +Pages. */
  public GDataRequest profilesRequest(UserAuth auth) {
    return new GDataRequest(API.buildUpon().appendPath("users").build(), auth);
  }

  public GDataRequest userProfileRequest(String username) {
    return new GDataRequest(users(username), null);
  }

  public GDataRequest videoRequest(String videoId, UserAuth auth) {
    return new GDataRequest(API.buildUpon().appendPath("videos").appendPath(videoId).build(), auth);
  }

  /** The account's subscription to the channel of that username, if there is one. */
  public GDataRequest subscriptionRequest(UserAuth auth, String username) {
    return new GDataRequest(subscriptionsUri().buildUpon()
        .appendQueryParameter("fields", "entry[yt:username='" + username + "']").build(), auth);
  }

  public Uri subscriptionsUri() {
    return users("default").buildUpon().appendPath("subscriptions").build();
  }

  public Uri playlistUri(String playlistId) {
    return API.buildUpon().appendPath("playlists").appendPath(playlistId).build();
  }

  private GDataRequest accountRequest(UserAuth auth, String collection) {
    return new GDataRequest(users("default").buildUpon().appendPath(collection).build(), auth);
  }

  private static GDataRequest searchRequest(String feed, String query) {
    return new GDataRequest(Uri.withAppendedPath(API, feed).buildUpon()
        .appendQueryParameter("q", query).build(), null);
  }

  private static Uri channelStore(String category) {
    return API.buildUpon().appendPath("channelstandardfeeds").appendPath(category).build();
  }

  private static String key(Enum value) {
    return value.name().toLowerCase(Locale.US);
  }

  private static Uri users(String username) {
    return API.buildUpon().appendPath("users").appendPath(username).build();
  }
}
