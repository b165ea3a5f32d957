/*
 * Intercepts requests from the app's Apache HttpClient and either answers them in-process or
 * forwards them. execute checks player video GETs and bare video entry GETs first, which
 * playerVideo rebuilds from fetched metadata. Next come paths that isLocal claims for the local
 * account, which handle dispatches to the Atom builders backed by LocalStore. Everything else is
 * rewritten by prepareForProxy and sent through the delegate, and some proxied profile feeds get
 * channel ids added. Outbound lookups use fetch over HttpURLConnection rather than execute, so
 * they are not intercepted again. A static cache guarded by FEED_LOCK keeps the merged
 * subscription upload feed between calls.
 */
package com.google.android.apps.youtube.core.async;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;
import org.apache.http.util.EntityUtils;

/**
 * Local-account gateway.  Requests addressed to the local account's profile,
 * its playlists and its own writes are answered from {@link LocalStore} with
 * Atom responses; player video entries are rebuilt from the public video
 * entry; everything else is proxied through the given client.
 */
public final class LocalApi {

  /**
   * Base of every generated feed, entry and link URI. fetch also calls it directly, so metadata
   * lookups go to the server on this machine.
   */
  private static final String API = "http://localhost:8080/feeds/api";
  /**
   * Host root used for ids, self links and media content URLs in the entries built here.
   */
  private static final String BASE = "http://localhost:8080";
  /**
   * Content type that ok and created put on generated Atom responses. withChannelIds also uses it
   * when a proxied response has no Content-Type header.
   */
  private static final String ATOM = "application/atom+xml; charset=UTF-8";
  /**
   * Namespace declarations placed on the root element of each generated document, so the
   * openSearch, media, gd and yt prefixes the builders write are bound.
   */
  private static final String NAMESPACES =
      " xmlns='http://www.w3.org/2005/Atom' xmlns:openSearch='http://a9.com/-/spec/opensearch/1.1/' xmlns:media='http://search.yahoo.com/mrss/' xmlns:gd='http://schemas.google.com/g/2005' xmlns:yt='http://gdata.youtube.com/schemas/2007'";
  /** Where the image host's pictures are asked for: this machine (system property images.port). */
  public static final String IMAGES = "http://localhost:" + Integer.getInteger("images.port", 8080);
  /**
   * Thumbnail for the profile and for playlists that have no first video.
   */
  private static final String PLACEHOLDER_IMAGE =
      "http://s.ytimg.com/yts/img/no_thumbnail-vfl4t3-4R.jpg";
  /**
   * Prefix for yt category terms and feedLink rels; the builders append a suffix such as "video",
   * "playlist" or "user.favorites".
   */
  private static final String SCHEMA = "http://gdata.youtube.com/schemas/2007#";
  private static final String KIND = "http://schemas.google.com/g/2005#kind";
  /**
   * Player video paths are answered by execute, and prepareForProxy maps them onto the video entry
   * path when they are proxied.
   */
  private static final String PLAYER_VIDEOS = "/feeds/player/videos/";
  /**
   * Number of uploads requested from each subscribed channel when loadUploads builds the merged
   * feed.
   */
  private static final int UPLOADS_PER_CHANNEL = 15;
  /**
   * Ten minutes. newSubscriptionVideos reloads the merged feed past this age, and past a fifth of
   * it (two minutes) for a first-page request.
   */
  private static final long SUBSCRIPTION_FEED_TTL_MS = 10 * 60 * 1000L;

  /**
   * Guards the three cache fields below; every read and write of them happens while this lock is
   * held.
   */
  private static final Object FEED_LOCK = new Object();
  /**
   * Comma-joined channel ids the cached list was built for. subscribe sets it to null, which
   * forces the next request to reload.
   */
  private static String sFeedKey;
  /**
   * Wall-clock milliseconds of the last reload, used for the age checks.
   */
  private static long sFeedTime;
  /**
   * Cached merged uploads as {published text, raw entry XML} pairs, newest first.
   */
  private static List<String[]> sFeedEntries;

  private LocalApi() {
  }

  /**
   * Executes the request against the local store or real API, depending on
   * where it is addressed.
   */
  public static HttpResponse execute(HttpClient delegate, HttpUriRequest request)
      throws IOException {
    URI uri = request.getURI();
    // The raw, still percent-encoded path drives routing; segments decodes each part later.
    String path = uri.getRawPath();

    // Player GETs are answered here whatever segments follow; segments[3] is the video id in
    // feeds/player/videos/ID. Any throwable becomes a 500 carrying its text instead of
    // propagating.
    if (path != null && path.startsWith(PLAYER_VIDEOS) && "GET".equals(method(request))) {
      try {
        return playerVideo(segments(path));
      } catch (Throwable e) {
        return response(500, "Internal Server Error", "text/plain", String.valueOf(e));
      }
    }

    // Only the exact /feeds/api/videos/{id} shape is rebuilt locally. Deeper paths such as
    // .../related have more segments and fall through.
    if (path != null && path.startsWith("/feeds/api/videos/") && "GET".equals(method(request))) {
      String[] parts = segments(path);
      if (parts.length == 4) {
        try {
          return playerVideo(parts);
        } catch (Throwable e) {
          return response(500, "Internal Server Error", "text/plain", String.valueOf(e));
        }
      }
    }

    // Failures in local handling also become 500s, including the IllegalStateException that
    // context throws.
    if (path != null && isLocal(path, request)) {
      try {
        return handle(request, path, query(uri));
      } catch (Throwable e) {
        return response(500, "Internal Server Error", "text/plain", String.valueOf(e));
      }
    }
    // The request is rewritten in place before the delegate sees it. Exceptions from the delegate
    // propagate to the caller.
    prepareForProxy(request);
    HttpResponse response = delegate.execute(request);
    // Successful GETs of a user profile or of the channels feed get yt:channelId elements added to
    // their entries.
    if (path != null && hasChannelProfiles(path) && "GET".equals(method(request))) {
      return withChannelIds(response);
    }
    return response;
  }

  /**
   * True only for /feeds/api/users/{name} and /feeds/api/channels. For example,
   * /feeds/api/users/abc/uploads has five segments and is left alone.
   */
  private static boolean hasChannelProfiles(String path) {
    String[] parts = segments(path);
    if (parts.length < 3 || !"feeds".equals(parts[0]) || !"api".equals(parts[1])) {
      return false;
    }
    return ("users".equals(parts[2]) && parts.length == 4)
        || ("channels".equals(parts[2]) && parts.length == 3);
  }

  /**
   * Reading the body consumes the original entity, so a copy with the same status line and content
   * type is returned. Non-200 or bodiless responses pass through untouched, and a failure while
   * reading returns the original.
   */
  private static HttpResponse withChannelIds(HttpResponse response) {
    try {
      if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK
          || response.getEntity() == null) {
        return response;
      }
      byte[] bytes = EntityUtils.toByteArray(response.getEntity());
      String body = new String(bytes, "UTF-8");
      String enriched = injectChannelIds(body);
      Header type = response.getFirstHeader("Content-Type");

      BasicHttpResponse copy = new BasicHttpResponse(response.getStatusLine());
      // injectChannelIds returns the very string it was given when nothing changed, so this
      // identity check reuses the original bytes without re-encoding.
      ByteArrayEntity entity = new ByteArrayEntity(
          enriched != body ? enriched.getBytes("UTF-8") : bytes);
      String contentType = type != null ? type.getValue() : ATOM;
      entity.setContentType(contentType);
      copy.setEntity(entity);
      copy.setHeader("Content-Type", contentType);
      return copy;
    } catch (Exception e) {
      return response;
    }
  }

  /**
   * Adds a yt:channelId, set to the trimmed yt:username, just before the closing tag of each entry
   * that has a nonblank username but no channel id. For example,
   * "<entry><yt:username>abc</yt:username></entry>" gains "<yt:channelId>abc</yt:channelId>"
   * before "</entry>".
   */
  static String injectChannelIds(String xml) {
    // Without any username element there is nothing to add, and the input instance is returned.
    if (xml.indexOf("<yt:username") < 0) {
      return xml;
    }
    int pos = 0;
    int written = 0;
    StringBuilder out = null;
    // Entries are scanned in order. An entry with no closing tag stops the scan, and the rest is
    // copied unchanged by the final append.
    for (int a = xml.indexOf("<entry", pos); a >= 0; a = xml.indexOf("<entry", pos)) {
      int b = xml.indexOf("</entry>", a);
      if (b < 0) {
        break;
      }
      String entry = xml.substring(a, b);
      pos = b + "</entry>".length();
      // Entries that already carry a channel id are skipped, so running this twice adds nothing.
      if (entry.indexOf("<yt:channelId") >= 0) {
        continue;
      }
      String username = text(entry + "</entry>", "yt:username");
      if (username == null || username.trim().length() == 0) {
        continue;
      }
      // The builder is created only on the first insertion, so input with nothing to change comes
      // back as the same instance.
      if (out == null) {
        out = new StringBuilder(xml.length() + 64);
      }
      // Copies everything from the previous insertion point up to this entry's closing tag, then
      // the new element; written marks where the next copy resumes.
      out.append(xml, written, b).append("<yt:channelId>")
          .append(esc(username.trim())).append("</yt:channelId>");
      written = b;
    }
    if (out == null) {
      return xml;
    }
    return out.append(xml, written, xml.length()).toString();
  }

  /**
   * Answers a player video request with a single entry built from the video's
   * public metadata.
   */
  private static HttpResponse playerVideo(String[] segments) {
    // Both callers pass arrays with the id at index 3. A shorter array yields "", which fails the
    // check below.
    String videoId = segments.length > 3 ? segments[3] : "";
    // Ids of 6 to 20 letters, digits, '_' or '-' pass. Anything else gets a 404 without any fetch.
    if (!videoId.matches("[A-Za-z0-9_-]{6,20}")) {
      return notFound();
    }
    // fetchVideo leaves title null when the entry cannot be fetched, so a failed lookup also ends
    // in a 404 here.
    LocalStore.VideoMeta meta = fetchVideo(videoId);
    if (meta.title == null || meta.title.length() == 0) {
      return notFound();
    }
    // The item exists only for this response and is not stored. Its added time is now, which
    // appendVideoEntry uses as the published date when none is known.
    LocalStore.Item item = new LocalStore.Item();
    item.entryId = videoId;
    item.videoId = videoId;
    item.added = System.currentTimeMillis();
    item.title = meta.title;
    item.description = meta.description;
    item.author = meta.author;
    item.channelId = meta.channelId;
    item.duration = meta.duration;
    item.views = meta.views;
    item.likes = meta.likes;
    item.published = meta.published;
    // A missing like count or publish date triggers one search lookup, which may also replace a
    // zero view count.
    if (item.likes == null || item.published == null) {
      fillFromSearch(item);
    }
    StringBuilder out = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>");
    // Standalone document: namespaces are declared, there is no edit link and no position.
    appendVideoEntry(out, item, null, true, false);
    return ok(out.toString());
  }

  /**
   * Fills a missing like count, publish date or view count from the search
   * feed entry of the same video.
   */
  private static void fillFromSearch(LocalStore.Item item) {
    // Searches with the id as query text. Only the first of up to five results whose yt:videoid
    // equals the id exactly is used; other results are skipped.
    String feed = fetch("http://localhost:8080/feeds/api/videos?v=2"
        + "&start-index=1&max-results=5&q=" + item.videoId);
    if (feed == null) {
      return;
    }
    int pos = 0;
    for (int a = feed.indexOf("<entry", pos); a >= 0; a = feed.indexOf("<entry", pos)) {
      int b = feed.indexOf("</entry>", a);
      if (b < 0) {
        return;
      }
      // Resuming at the closing tag is enough, because "</entry>" does not contain "<entry", so
      // the same entry is not found again.
      pos = b;
      String entry = feed.substring(a, b + "</entry>".length());
      String id = text(entry, "yt:videoid");
      if (!item.videoId.equals(id == null ? null : id.trim())) {
        continue;
      }
      // Only fields that are still missing are filled. Views are also replaced when the stored
      // value reduces to "0" under digits.
      if (item.likes == null) {
        item.likes = attribute(entry, "yt:rating", "numLikes");
      }
      if (item.published == null) {
        item.published = text(entry, "published");
      }
      if (item.views == null || "0".equals(digits(item.views))) {
        String views = attribute(entry, "yt:statistics", "viewCount");
        if (views != null) {
          item.views = views;
        }
      }
      return;
    }
  }

  /** Whether a request targets data this class owns the truth for. */
  private static boolean isLocal(String path, HttpUriRequest request) {
    // Claims only /feeds/api paths: the profile (bare users with the local token, or an isMe user
    // except its uploads), playlists with the LOCALPL prefix or special ids, and write requests
    // carrying the local token to a video's ratings, comments or complaints. handle relies on
    // these shapes, for example that p[4] exists for videos.
    String[] parts = segments(path);

    // /feeds/api/users/...
    if (parts.length >= 3 && "feeds".equals(parts[0]) && "api".equals(parts[1])) {
      if ("users".equals(parts[2])) {
        // The local account's own profile: ".../users" and ".../users/local_user".
        if (parts.length == 3) {
          return hasLocalToken(request);
        }
        if (isMe(parts[3])) {
          // Its uploads are the server's: they are proxied (see prepareForProxy).
          return parts.length < 5 || !"uploads".equals(parts[4]);
        }
        return false;
      }
      // Local playlists are claimed whether or not the local token is present.
      if ("playlists".equals(parts[2]) && parts.length >= 4) {
        return isLocalPlaylist(parts[3]);
      }
      // Requires exactly /feeds/api/videos/{id}/{kind}, the local token and a POST, PUT or PATCH
      // after any method override.
      if ("videos".equals(parts[2]) && parts.length == 5 && hasLocalToken(request)
          && isWrite(method(request))) {
        if ("ratings".equals(parts[4]) || "comments".equals(parts[4])
            || "complaints".equals(parts[4])) {
          return true;
        }
      }
    }
    return false;
  }

  /** The GData token the app uses to address "the logged-in user" at all. */
  private static boolean isMe(String user) {
    // local_user is already the server-side name, so prepareForProxy's uploads rewrite only needs
    // to handle the other two spellings.
    return "default".equals(user) || "local_user".equals(user) || "UClocal_user".equals(user);
  }

  private static boolean isLocalPlaylist(String id) {
    // LOCALPL-prefixed ids and the ids LocalStore treats as special are served from the store; all
    // other playlists are proxied.
    return id.startsWith("LOCALPL")
        || LocalStore.isSpecial(id);
  }

  private static boolean hasLocalToken(HttpUriRequest request) {
    Header auth = request.getFirstHeader("Authorization");
    // The token is detected as a substring anywhere in the Authorization value.
    return auth != null && auth.getValue() != null
        && auth.getValue().contains("local-account-token");
  }

  /**
   * Prepares a request for the real API: drops the local account token, sends
   * the image host's requests to {@link #IMAGES} and, for local hosts, switches
   * HTTPS to HTTP and maps the player feed path onto the video entry path.
   */
  private static void prepareForProxy(HttpUriRequest request) {
    // The local token is removed from every forwarded request, including requests whose URI cannot
    // be changed below.
    if (hasLocalToken(request)) {
      request.removeHeaders("Authorization");
    }
    // Only HttpRequestBase lets the URI be replaced; other request types are forwarded with just
    // the header removed.
    if (!(request instanceof HttpRequestBase)) {
      return;
    }
    try {
      URI uri = request.getURI();
      String host = uri.getHost();
      // Image host requests go to IMAGES with the raw path kept and the scheme, host and query
      // replaced. For example, path /vi/abc/default.jpg is asked of IMAGES with that same path.
      if (host != null && host.endsWith("ytimg.com")) {
        ((HttpRequestBase) request).setURI(new URI(IMAGES + uri.getRawPath()));
        return;
      }
      if (host == null || (!"localhost".equals(host) && !"127.0.0.1".equals(host))) {
        return;
      }
      String scheme = uri.getScheme();
      String path = uri.getRawPath();
      boolean changed = false;
      if ("https".equalsIgnoreCase(scheme)) {
        scheme = "http";
        changed = true;
      }
      // For example, /feeds/player/videos/abc becomes /feeds/api/videos/abc.
      if (path != null && path.startsWith(PLAYER_VIDEOS)) {
        path = "/feeds/api/videos/" + path.substring(PLAYER_VIDEOS.length());
        changed = true;
      }
      // The local account's uploads are kept by the server, under the account's username.
      if (path != null && path.matches("/feeds/api/users/(default|UClocal_user)/uploads.*")) {
        path = path.replaceFirst("/users/[^/]+/", "/users/local_user/");
        changed = true;
      }
      // A URI that needs no change is not rebuilt, so its encoding stays exactly as sent.
      if (!changed) {
        return;
      }
      // The rebuilt URL reuses the raw authority and raw query, so encoded characters pass through
      // unchanged. A URI that fails to parse leaves the request as it was.
      StringBuilder url = new StringBuilder(scheme);
      url.append("://").append(uri.getRawAuthority()).append(path);
      String query = uri.getRawQuery();
      if (query != null) {
        url.append('?').append(query);
      }
      ((HttpRequestBase) request).setURI(new URI(url.toString()));
    } catch (Exception e) {
      // leave unchanged
    }
  }

  // ------------------------------------------------------------------ //
  //  Dispatch                                                           //
  // ------------------------------------------------------------------ //

  private static HttpResponse handle(HttpUriRequest request, String path,
      Map<String, String> query) throws IOException {
    // The method honours the override header. The body is read once here, which consumes the
    // request entity. isLocal guarantees p has at least three segments and that p[2] is users,
    // playlists or videos.
    String method = method(request);
    String body = body(request);
    String[] p = segments(path);
    LocalStore store = LocalStore.get(context());

    // Writes to public videos (ratings, comments, complaints).
    if ("videos".equals(p[2])) {
      // isLocal admits video paths only with five segments, so p[4] is ratings, comments or
      // complaints. Comments are refused, and the other two get an empty 201 with nothing stored.
      if ("comments".equals(p[4])) {
        return response(403, "Forbidden", "text/plain",
            "Posting comments is not available for the local account");
      }
      return created(emptyEntry());
    }

    // ---- playlists ------------------------------------------------------ //
    if ("playlists".equals(p[2])) {
      String id = p[3];
      // For /feeds/api/playlists/{id}: GET lists, POST adds a video, DELETE removes, and any other
      // method gets a 404. Deeper paths go to playlistItem with p[4] as the item id.
      if (p.length == 4) {
        if ("GET".equals(method)) {
          return playlistFeed(store, id, query);
        }
        if ("POST".equals(method)) {
          return addVideo(store, id, body);
        }
        if ("DELETE".equals(method)) {
          return deletePlaylist(store, id);
        }
        return notFound();
      }
      return playlistItem(store, id, p[4], method, body);
    }

    // ---- users/{user} --- the local account's profile ----------------- //
    if (p.length == 3) {
      StringBuilder feed = feedStart(API + "/users", "Kana\u0142y", SCHEMA + "userProfile");
      int[] px = new int[]{0, 1, 25};
      appendPaging(feed, API + "/users", px, 1);
      return ok(feed.append(profileEntry(store, false)).append("</feed>").toString());
    }
    if (p.length == 4) {
      // Writes to the profile are answered with the profile itself as a 201; nothing is stored.
      if (isWrite(method)) {
        return created(profileEntry(store, true));
      }
      return ok(profileEntry(store, true));
    }

    // ---- deep links into the profile ------------------------------------ //
    String collection = p[4];
    // Segments after p[5] are ignored.
    String item = p.length > 5 ? p[5] : null;

    if ("playlists".equals(collection)) {
      if (item == null) {
        // POST to the collection creates a playlist. It is private when the body contains a
        // yt:private element anywhere, and a missing title or summary passes null.
        if ("POST".equals(method)) {
          return created(playlistEntry(store,
              store.createPlaylist(text(body, "title"), text(body, "summary"), body.contains("<yt:private")), true));
        }
        return playlistsFeed(store, query);
      }
      if ("GET".equals(method)) {
        return playlistFeed(store, item, query);
      }
      if ("DELETE".equals(method)) {
        return deletePlaylist(store, item);
      }
      if ("PUT".equals(method) || "PATCH".equals(method)) {
        // An empty body passes null for privacy. An id the store does not know makes
        // updatePlaylist return null, which gives a 404.
        LocalStore.Playlist changed = store.updatePlaylist(item,
            text(body, "title"), text(body, "summary"),
            body.length() == 0 ? null : body.contains("<yt:private"));
        if (changed == null) {
          return notFound();
        }
        return ok(playlistEntry(store, changed, true));
      }
      if ("POST".equals(method)) {
        return addVideo(store, item, body);
      }
      return notFound();
    }

    // Built-in lists are stored as playlists with fixed ids.
    String forcedListId = null;
    // These ids are the same ones editUri maps back to the profile collection paths, so item edit
    // links return to this branch.
    if ("favorites".equals(collection)) {
      forcedListId = "FAV";
    } else if ("watch_later".equals(collection)) {
      forcedListId = "WL";
    } else if ("watch_history".equals(collection)) {
      forcedListId = "HIST";
    }
    if (forcedListId != null) {
      if (item == null) {
        if ("POST".equals(method)) {
          return addVideo(store, forcedListId, body);
        }
        if ("DELETE".equals(method)) {
          // DELETE on a whole built-in list empties it and answers 200 with an empty body.
          store.clear(forcedListId);
          return ok("");
        }
        return playlistFeed(store, forcedListId, query);
      }
      return playlistItem(store, forcedListId, item, method, body);
    }

    // ---- subscriptions --------------------------------------------------- //
    if ("subscriptions".equals(collection)) {
      if (item == null) {
        if ("POST".equals(method)) {
          return subscribe(store, body);
        }
        return subscriptionsFeed(store, query);
      }
      // The lookup runs before the DELETE check, but the DELETE result comes only from
      // unsubscribe. Other methods return the stored entry or a 404.
      LocalStore.Subscription sub = store.subscription(item);
      if ("DELETE".equals(method)) {
        return store.unsubscribe(item) ? ok("") : notFound();
      }
      if (sub == null) {
        return notFound();
      }
      return ok(subscriptionEntry(sub, true));
    }

    if ("newsubscriptionvideos".equals(collection)) {
      return newSubscriptionVideos(store, query);
    }

    // The server's activity feed of the subscribed channels, paged as asked.
    if ("newsubscriptionevents".equals(collection)) {
      // Forwards to the server's events feed with the channel ids comma-joined, each followed by a
      // comma, plus any start-index and max-results. For example, channels a and b with
      // start-index=26 give author=a,b,&start-index=26. No subscriptions, or a failed fetch, gives
      // an empty feed.
      List<LocalStore.Subscription> subs = store.subscriptions();
      StringBuilder url = new StringBuilder(API + "/events?author=");
      for (LocalStore.Subscription sub : subs) {
        url.append(sub.channelId).append(',');
      }
      for (String key : new String[] {"start-index", "max-results"}) {
        if (query.containsKey(key)) {
          url.append('&').append(key).append('=').append(query.get(key));
        }
      }
      String feed = subs.isEmpty() ? null : fetch(url.toString());
      return ok(feed != null ? feed : emptyFeed(API + "/users/default/" + collection, collection));
    }

    // Remaining profile collections the local account cannot hold here.
    if (isWrite(method)) {
      if ("uploads".equals(collection)) {
        return response(403, "Forbidden", "text/plain", "Przesy\u0142anie film\u00f3w nie jest dost\u0119pne na koncie lokalnym");
      }
      return created(emptyEntry());
    }
    // DELETE is acknowledged without removing anything, and GET returns an empty feed titled with
    // the collection name.
    if ("DELETE".equals(method)) {
      return ok("");
    }
    return ok(emptyFeed(API + "/users/default/" + collection, collection));
  }

  // ------------------------------------------------------------------ //
  //  Play-list items                                                    //
  // ------------------------------------------------------------------ //

  private static HttpResponse playlistItem(LocalStore store, String playlistId,
      String itemId, String method, String body) {
    // An item that is not in that playlist gives a 404 whatever the method.
    LocalStore.Item item = store.item(playlistId, itemId);
    if (item == null) {
      return notFound();
    }
    if ("DELETE".equals(method)) {
      store.removeItem(playlistId, itemId);
      return ok("");
    }
    if ("PUT".equals(method) || "PATCH".equals(method)) {
      // Reorders the item when the body carries a <yt:position>.
      String position = text(body, "yt:position");
      if (position != null) {
        try {
          // moveItem can return null; then the item read before the move is used in the reply.
          LocalStore.Item moved = store.moveItem(playlistId, itemId,
              Integer.parseInt(position.trim()));
          if (moved != null) {
            item = moved;
          }
        } catch (NumberFormatException ignored) {
          // keep position as it is
        }
      }
    }
    // Every method other than DELETE ends here and returns the item as a standalone entry with its
    // edit link and position.
    StringBuilder out = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>");
    appendVideoEntry(out, item, editUri(playlistId, item.entryId), true, true);
    return ok(out.toString());
  }

  /** Removes a play-list, or simply empties a built-in list. */
  private static HttpResponse deletePlaylist(LocalStore store, String playlistId) {
    // Built-in ids are never deleted, only emptied, and the answer is 200 even when the list was
    // already empty.
    if (LocalStore.isSpecial(playlistId)) {
      store.clear(playlistId);
      return ok("");
    }
    return store.deletePlaylist(playlistId) ? ok("") : notFound();
  }

  /**
   * Adds the video described by {@code body} to a play-list, moving it to the
   * requested position when the body names one.
   */
  private static HttpResponse addVideo(LocalStore store, String playlistId, String body) {
    // An unknown playlist gives a 404 before the body is parsed.
    if (store.playlist(playlistId) == null) {
      return notFound();
    }
    String videoId = videoIdFromBody(body);
    // No id, or one that fails videoIdFromBody's pattern, gives a 400.
    if (videoId == null) {
      return response(400, "Bad Request", "text/plain", "missing video id");
    }
    // Metadata is fetched now. If the fetch fails, the item is stored without a title, and refresh
    // fills it in when the playlist is later listed.
    LocalStore.Item item = store.addItem(playlistId, fetchVideo(videoId));
    // An optional position moves the new item. A value that does not parse leaves it wherever
    // addItem placed it.
    String position = text(body, "yt:position");
    if (position != null) {
      try {
        LocalStore.Item moved = store.moveItem(playlistId, item.entryId,
            Integer.parseInt(position.trim()));
        if (moved != null) {
          item = moved;
        }
      } catch (NumberFormatException ignored) {
        // keep position as it is
      }
    }
    StringBuilder out = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>");
    appendVideoEntry(out, item, editUri(playlistId, item.entryId), true, true);
    return created(out.toString());
  }

  // ------------------------------------------------------------------ //
  //  Subscriptions                                                      //
  // ------------------------------------------------------------------ //

  private static HttpResponse subscribe(LocalStore store, String body) {
    // yt:username is preferred over yt:channelId. The trimmed value is the identity used both for
    // the duplicate check and for the stored subscription.
    String channel = text(body, "yt:username");
    if (channel == null) {
      channel = text(body, "yt:channelId");
    }
    if (channel == null || channel.trim().length() == 0) {
      return response(400, "Bad Request", "text/plain", "missing channel");
    }
    channel = channel.trim();
    if (store.subscriptionForChannel(channel) != null) {
      return response(400, "Bad Request", "text/plain", "Subscription already exists");
    }

    // Looks up the channel's display name and avatar.
    String title = null;
    String thumb = null;
    // A failed profile lookup still subscribes, with null title and thumbnail. The username's
    // display attribute, when present, takes precedence over the profile's first title.
    String profile = fetch(API + "/users/" + channel);
    if (profile != null) {
      title = text(profile, "title");
      thumb = attribute(profile, "media:thumbnail", "url");
      String username = attribute(profile, "yt:username", "display");
      if (username != null && username.length() > 0) {
        title = username;
      }
    }

    LocalStore.Subscription sub =
        store.subscribe(channel, title, thumb);
    // Clearing the key makes the next newSubscriptionVideos call reload regardless of the cache's
    // age.
    synchronized (FEED_LOCK) {
      // Invalidates the cached subscription video feed.
      sFeedKey = null;
    }
    return created(subscriptionEntry(sub, true));
  }

  // ------------------------------------------------------------------ //
  //  Feeds                                                              //
  // ------------------------------------------------------------------ //

  private static HttpResponse playlistsFeed(LocalStore store, Map<String, String> query) {
    List<LocalStore.Playlist> lists = store.userPlaylists();
    // Only the rows px[0] up to px[1] are written. Entries omit namespaces because the feed root
    // already declares them.
    int[] px = page(query, lists.size());
    StringBuilder feed = feedStart(API + "/users/local_user/playlists",
        "Playlisty: Local", SCHEMA + "playlistLink");
    appendPaging(feed, API + "/users/local_user/playlists", px, lists.size());
    for (int i = px[0]; i < px[1]; i++) {
      appendPlaylistEntry(feed, store, lists.get(i), false);
    }
    return ok(feed.append("</feed>").toString());
  }

  private static HttpResponse playlistFeed(LocalStore store, String playlistId,
      Map<String, String> query) {
    // Unknown playlists give a 404. The header carries the playlist's metadata, and its thumbnails
    // come from the first item even when that item is not on the requested page.
    LocalStore.Playlist playlist = store.playlist(playlistId);
    if (playlist == null) {
      return notFound();
    }
    List<LocalStore.Item> items = store.items(playlistId);
    int[] px = page(query, items.size());
    String content = contentUri(playlistId);
    StringBuilder feed = feedStart(content, playlist.title, SCHEMA + "playlist");
    String summaryDate = date(playlist.updated);
    feed.append("<updated>").append(summaryDate).append("</updated>");
    feed.append("<subtitle>").append(esc(playlist.summary)).append("</subtitle>");
    feed.append("<link rel='alternate' type='text/html' href='http://www.youtube.com/view_play_list?p=")
        .append(esc(playlistId)).append("'/>");
    feed.append("<link rel='http://schemas.google.com/g/2005#feed' type='application/atom+xml' href='")
        .append(esc(content)).append("'/>");
    feed.append("<link rel='self' type='application/atom+xml' href='")
        .append(esc(content)).append("'/>");
    feed.append("<author><name>").append(esc("Local"))
        .append("</name><uri>").append(API).append("/users/").append("local_user")
        .append("</uri></author>");
    feed.append("<yt:playlistId>").append(esc(playlistId)).append("</yt:playlistId>");
    if (playlist.isPrivate) {
      feed.append("<yt:private/>");
    }
    feed.append("<media:group><media:title type='plain'>")
        .append(esc(playlist.title)).append("</media:title>");
    appendThumbnails(feed, items.isEmpty() ? null : items.get(0).videoId);
    feed.append("</media:group>");
    appendPaging(feed, content, px, items.size());
    for (int i = px[0]; i < px[1]; i++) {
      // refresh runs only for the items on this page, so one listing fetches metadata for at most
      // 50 untitled items, the page cap.
      LocalStore.Item item = refresh(store, items.get(i));
      // Watch history entries are written without yt:position.
      appendVideoEntry(feed, item, editUri(playlistId, item.entryId), false,
          !"HIST".equals(playlistId));
    }
    return ok(feed.append("</feed>").toString());
  }

  private static HttpResponse subscriptionsFeed(LocalStore store, Map<String, String> query) {
    List<LocalStore.Subscription> all = store.subscriptions();
    // Narrows the feed to one channel when the fields filter names a yt:username.
    String fields = query.get("fields");
    if (fields != null) {
      // The captured name is compared with channelId. For example, fields=entry[yt:username='abc']
      // keeps only the subscription to abc; a name that matches nothing gives an empty feed.
      Matcher m = Pattern.compile("yt:username='([^']*)'").matcher(fields);
      if (m.find()) {
        List<LocalStore.Subscription> selected = new ArrayList<LocalStore.Subscription>();
        for (LocalStore.Subscription sub : all) {
          if (sub.channelId.equals(m.group(1))) {
            selected.add(sub);
          }
        }
        all = selected;
      }
    }
    int[] px = page(query, all.size());
    StringBuilder feed = feedStart(API + "/users/local_user/subscriptions",
        "Subskrypcje: Local", SCHEMA + "subscription");
    appendPaging(feed, API + "/users/local_user/subscriptions", px, all.size());
    for (int i = px[0]; i < px[1]; i++) {
      appendSubscription(feed, all.get(i));
    }
    return ok(feed.append("</feed>").toString());
  }

  /**
   * Combines recent uploads from every subscribed channel into one feed,
   * newest first.  The combined list is cached briefly and reloaded when the
   * subscriptions change or the cache gets old.
   */
  private static HttpResponse newSubscriptionVideos(LocalStore store,
      Map<String, String> query) {
    List<LocalStore.Subscription> subs = store.subscriptions();
    // The cache key lists the current channel ids, so any subscribe or unsubscribe changes it and
    // forces a reload.
    StringBuilder key = new StringBuilder();
    for (LocalStore.Subscription sub : subs) {
      key.append(sub.channelId).append(',');
    }

    List<String[]> entries;
    synchronized (FEED_LOCK) {
      long age = System.currentTimeMillis() - sFeedTime;
      // A request counts as the first page when start-index is absent, unparseable or at most 1.
      boolean firstPage = parse(query.get("start-index"), 1) <= 1;
      // Reloads when nothing is cached, the subscriptions differ, the cache is over ten minutes
      // old, or this is a first-page request and the cache is over two minutes old. Loading runs
      // inside the lock, so concurrent callers wait, up to loadUploads' 45-second deadline.
      if (sFeedEntries == null || !key.toString().equals(sFeedKey)
          || age > SUBSCRIPTION_FEED_TTL_MS
          || (firstPage && age > SUBSCRIPTION_FEED_TTL_MS / 5)) {
        sFeedEntries = loadUploads(subs);
        sFeedKey = key.toString();
        sFeedTime = System.currentTimeMillis();
      }
      // The list is replaced on reload and not modified afterwards, so it can be read after
      // leaving the lock.
      entries = sFeedEntries;
    }

    int[] px = page(query, entries.size());
    StringBuilder feed = feedStart(API + "/users/default/newsubscriptionvideos",
        "Nowe filmy z subskrypcji", SCHEMA + "video");
    appendPaging(feed, API + "/users/default/newsubscriptionvideos", px, entries.size());
    for (int i = px[0]; i < px[1]; i++) {
      // Entries are copied verbatim from the server's uploads feeds.
      feed.append(entries.get(i)[1]);
    }
    return ok(feed.append("</feed>").toString());
  }

  /**
   * Fetches every channel's newest uploads concurrently (bounded in time, and
   * falling back to whatever has arrived) and returns the entries sorted by
   * publication date.
   */
  private static List<String[]> loadUploads(List<LocalStore.Subscription> subs) {
    // Worker threads add to this list concurrently, so it is synchronized.
    final List<String[]> entries = Collections.synchronizedList(new ArrayList<String[]>());
    // With no subscriptions, an empty list is returned without creating a pool.
    if (subs.isEmpty()) {
      return new ArrayList<String[]>();
    }
    // At most four threads; for example, ten channels are fetched four at a time.
    ExecutorService pool = Executors.newFixedThreadPool(Math.min(4, subs.size()));
    List<Future<?>> futures = new ArrayList<Future<?>>();
    for (final LocalStore.Subscription sub : subs) {
      futures.add(pool.submit(new Runnable() {
        @Override
        public void run() {
          String feed = fetch(API + "/users/" + sub.channelId
              + "/uploads?v=2&start-index=1&max-results=" + UPLOADS_PER_CHANNEL);
          if (feed == null) {
            return;
          }
          int pos = 0;
          for (int a = feed.indexOf("<entry"); a >= 0; a = feed.indexOf("<entry", pos)) {
            int b = feed.indexOf("</entry>", a);
            if (b < 0) {
              return;
            }
            String entry = feed.substring(a, b + "</entry>".length());
            pos = b + "</entry>".length();
            String published = text(entry, "published");
            // An entry without a published element gets "", which sorts after every dated entry.
            entries.add(new String[]{published != null ? published : "", entry});
          }
        }
      }));
    }
    // All futures share one 45-second deadline. Once it has passed, each remaining get waits only
    // 1 ms, then times out and is ignored.
    pool.shutdown();
    long deadline = System.currentTimeMillis() + 45 * 1000L;
    for (Future<?> future : futures) {
      try {
        future.get(Math.max(1, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
      } catch (Exception e) {
        // A slow or failed channel only shortens the list; the rest is kept.
      }
    }
    // shutdownNow interrupts fetches still running. Entries a straggler added before this point
    // are kept.
    pool.shutdownNow();

    List<String[]> sorted;
    // The copy is made under the list's own lock, as iterating a synchronized list requires, so a
    // late worker cannot change it mid-copy.
    synchronized (entries) {
      sorted = new ArrayList<String[]>(entries);
    }
    // Sorts by descending string order of the published text, which matches time order when the
    // timestamps share one ISO 8601 format.
    Collections.sort(sorted, new Comparator<String[]>() {
      @Override
      public int compare(String[] a, String[] b) {
        return b[0].compareTo(a[0]);
      }
    });
    return sorted;
  }

  // ------------------------------------------------------------------ //
  //  Entry builders                                                     //
  // ------------------------------------------------------------------ //

  private static String profileEntry(LocalStore store, boolean declaration) {
    // declaration adds both the XML declaration and the namespaces. The standalone profile uses
    // true, and the one-entry users feed uses false.
    String now = date(System.currentTimeMillis());
    StringBuilder e = new StringBuilder(declaration ? "<?xml version='1.0' encoding='UTF-8'?>" : "");
    e.append("<entry").append(declaration ? NAMESPACES : "").append(">");
    e.append("<id>").append(BASE).append("/feeds/api/users/local_user</id>");
    e.append("<published>").append(now).append("</published>");
    e.append("<updated>").append(now).append("</updated>");
    e.append("<category scheme='").append(KIND).append("' term='")
        .append(SCHEMA).append("userProfile'/>");
    e.append("<title type='text'>").append(esc("Local"))
        .append("</title>");
    e.append("<summary></summary>");
    e.append("<link rel='alternate' type='text/html' href='http://www.youtube.com/channel/UClocal_user'/>");
    e.append("<link rel='self' type='application/atom+xml' href='").append(BASE)
        .append("/feeds/api/users/local_user'/>");
    e.append("<author><name>").append(esc("Local")).append("</name>")
        .append("<uri>").append(BASE).append("/feeds/api/users/local_user").append("</uri></author>");
    e.append("<media:thumbnail url='").append(PLACEHOLDER_IMAGE).append("'/>");
    e.append("<yt:channelId>").append("UClocal_user").append("</yt:channelId>");
    e.append("<yt:username display='").append(esc("Local")).append("'>")
        .append("local_user").append("</yt:username>");
    e.append("<yt:statistics lastWebAccess='").append(now).append("'")
        .append(" subscriberCount='0' videoWatchCount='0' viewCount='0' totalUploadViews='0'/>");
    // Favourites, watch later and subscriptions report real counts, uploads reports 0, and
    // playlists and watch history pass -1 so no countHint is written.
    feedLink(e, "user.favorites", API + "/users/default/favorites", store.count("FAV"));
    feedLink(e, "user.playlists", API + "/users/default/playlists", -1);
    feedLink(e, "user.subscriptions", API + "/users/default/subscriptions",
        store.subscriptions().size());
    feedLink(e, "user.uploads", API + "/users/default/uploads", 0);
    feedLink(e, "user.watchhistory", API + "/users/default/watch_history", -1);
    feedLink(e, "user.watchlater", API + "/users/default/watch_later", store.count("WL"));
    return e.append("</entry>").toString();
  }

  private static void feedLink(StringBuilder e, String rel, String href, int count) {
    e.append("<gd:feedLink rel='").append(SCHEMA).append(rel)
        .append("' href='").append(href).append("'");
    // A negative count omits the countHint attribute.
    if (count >= 0) {
      e.append(" countHint='").append(count).append("'");
    }
    e.append("/>");
  }

  private static String playlistEntry(LocalStore store, LocalStore.Playlist playlist,
      boolean declaration) {
    // The XML declaration is written every time; the declaration flag controls only the
    // namespaces.
    StringBuilder e = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>");
    appendPlaylistEntry(e, store, playlist, declaration);
    return e.toString();
  }

  private static void appendPlaylistEntry(StringBuilder e, LocalStore store,
      LocalStore.Playlist playlist, boolean namespaces) {
    // The id and self link use the local_user path, while the edit link uses users/default, which
    // handle also accepts through isMe.
    String profile = API + "/users/local_user";
    String selfUri = profile + "/playlists/" + playlist.id;
    String editUri = API + "/users/default/playlists/" + playlist.id;
    // The count is read once and used for both the feedLink countHint and yt:countHint.
    int count = store.count(playlist.id);
    e.append("<entry").append(namespaces ? NAMESPACES : "").append(">");
    e.append("<id>").append(esc(selfUri)).append("</id>");
    e.append("<published>").append(date(playlist.created)).append("</published>");
    e.append("<updated>").append(date(playlist.updated)).append("</updated>");
    e.append("<category scheme='").append(KIND).append("' term='")
        .append(SCHEMA).append("playlistLink'/>");
    e.append("<title type='text'>").append(esc(playlist.title)).append("</title>");
    e.append("<summary>").append(esc(playlist.summary)).append("</summary>");
    e.append("<content type='application/atom+xml;type=feed' src='")
        .append(esc(contentUri(playlist.id))).append("'/>");
    e.append("<link rel='related' type='application/atom+xml' href='")
        .append(profile).append("'/>");
    e.append("<link rel='alternate' type='text/html' href='http://www.youtube.com/view_play_list?p=")
        .append(esc(playlist.id)).append("'/>");
    e.append("<link rel='self' type='application/atom+xml' href='")
        .append(esc(selfUri)).append("'/>");
    e.append("<link rel='edit' type='application/atom+xml' href='")
        .append(esc(editUri)).append("'/>");
    e.append("<author><name>").append(esc("Local")).append("</name>")
        .append("<uri>").append(API).append("/users/").append("local_user").append("</uri>")
        .append("<yt:userId>").append("UClocal_user").append("</yt:userId></author>");
    if (playlist.isPrivate) {
      e.append("<yt:private/>");
    }
    e.append("<gd:feedLink rel='").append(SCHEMA).append("playlist'")
        .append(" href='").append(esc(contentUri(playlist.id))).append("'")
        .append(" countHint='").append(count).append("'/>");
    e.append("<yt:countHint>").append(count).append("</yt:countHint>");
    e.append("<media:group><media:title type='plain'>").append(esc(playlist.title))
        .append("</media:title>");
    // Thumbnails come from the playlist's first video, or the placeholder when the playlist is
    // empty.
    appendThumbnails(e, store.firstVideoId(playlist.id));
    e.append("</media:group>");
    e.append("<yt:playlistId>").append(esc(playlist.id)).append("</yt:playlistId>");
    e.append("</entry>");
  }

  private static String subscriptionEntry(LocalStore.Subscription sub, boolean namespaces) {
    StringBuilder e = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>");
    if (namespaces) {
      int mark = e.length();
      appendSubscription(e, sub);
      // Splice the namespace declarations into the root <entry> it wrote.
      e.insert(mark + "<entry".length(), NAMESPACES);
    } else {
      appendSubscription(e, sub);
    }
    return e.toString();
  }

  private static void appendSubscription(StringBuilder e, LocalStore.Subscription sub) {
    // The self and edit links share a URI built from sub.id, and the channel id doubles as the
    // username text, with the title as its display name.
    String channel = API + "/users/" + sub.channelId;
    String selfUri = API + "/users/default/subscriptions/" + sub.id;
    e.append("<entry>");
    e.append("<id>").append(esc(selfUri)).append("</id>");
    e.append("<published>").append(date(sub.added)).append("</published>");
    e.append("<updated>").append(date(sub.added)).append("</updated>");
    e.append("<category scheme='").append(KIND).append("' term='")
        .append(SCHEMA).append("subscription'/>");
    e.append("<category scheme='http://gdata.youtube.com/schemas/2007/subscriptiontypes.cat' term='channel'/>");
    e.append("<title>").append(esc(sub.title)).append("</title>");
    e.append("<content type='application/atom+xml;type=feed' src='")
        .append(esc(channel)).append("/uploads'/>");
    e.append("<link rel='related' type='application/atom+xml' href='")
        .append(esc(channel)).append("'/>");
    e.append("<link rel='alternate' type='text/html' href='http://www.youtube.com/channel/")
        .append(esc(sub.channelId)).append("'/>");
    e.append("<link rel='self' type='application/atom+xml' href='")
        .append(esc(selfUri)).append("'/>");
    e.append("<link rel='edit' type='application/atom+xml' href='")
        .append(esc(selfUri)).append("'/>");
    e.append("<author><name>").append(esc("Local")).append("</name>")
        .append("<uri>").append(API).append("/users/").append("local_user").append("</uri></author>");
    e.append("<yt:channelId>").append(esc(sub.channelId)).append("</yt:channelId>");
    e.append("<yt:countHint>0</yt:countHint>");
    if (sub.thumbnail != null && sub.thumbnail.length() > 0) {
      e.append("<media:thumbnail url='").append(esc(sub.thumbnail)).append("'/>");
    }
    e.append("<yt:username display='").append(esc(sub.title)).append("'>")
        .append(esc(sub.channelId)).append("</yt:username>");
    e.append("<yt:unreadCount>0</yt:unreadCount>");
    e.append("</entry>");
  }

  /** Writes one video entry with the fields the client reads from it. */
  private static void appendVideoEntry(StringBuilder e, LocalStore.Item item,
      String editUri, boolean namespaces, boolean position) {
    // Values are escaped once here and reused. The title falls back to the video id, negative
    // durations clamp to 0, views and likes are reduced to digits ("0" when absent), and the
    // stored publish text, or else the added time, fills published, updated and uploaded.
    String id = esc(item.videoId);
    String selfUri = API + "/videos/" + id;
    String title = esc(item.title != null && item.title.length() != 0
        ? item.title : item.videoId);
    String description = esc(item.description);
    String author = esc(item.author);
    String channel = esc(item.channelId);
    int duration = Math.max(0, item.duration);
    String views = digits(item.views);
    String likes = digits(item.likes);
    String published = item.published != null ? esc(item.published) : date(item.added);

    e.append("<entry").append(namespaces ? NAMESPACES : "").append(">");
    e.append("<id>").append(selfUri).append("</id>");
    e.append("<published>").append(published).append("</published>");
    e.append("<updated>").append(published).append("</updated>");
    e.append("<category scheme='").append(KIND).append("' term='")
        .append(SCHEMA).append("video'/>");
    e.append("<title type='text'>").append(title).append("</title>");
    e.append("<content type='text'>").append(description).append("</content>");
    e.append("<link rel='").append(SCHEMA)
        .append("video.related' type='application/atom+xml' href='")
        .append(selfUri).append("/related'/>");
    e.append("<link rel='alternate' type='text/html' href='http://www.youtube.com/watch?v=")
        .append(id).append("'/>");
    // The edit link appears only when an edit URI is given; playerVideo passes null.
    if (editUri != null) {
      e.append("<link rel='edit' type='application/atom+xml' href='")
          .append(esc(editUri)).append("'/>");
    }
    e.append("<author><name>").append(author).append("</name>")
        .append("<uri>").append(API).append("/users/").append(channel).append("</uri>")
        .append("<yt:userId>").append(channel).append("</yt:userId></author>");
    e.append("<gd:comments><gd:feedLink href='").append(selfUri)
        .append("/comments' countHint='0'/></gd:comments>");
    // Thumbnail URLs point at the image host by video id; prepareForProxy later sends those
    // requests to IMAGES.
    e.append("<media:group>")
        .append("<media:title type='plain'>").append(title).append("</media:title>")
        .append("<media:content url='").append(BASE).append("/video/").append(id)
        .append("' type='video/3gpp' medium='video' expression='full' duration='")
        .append(duration).append("' yt:format='3'/>")
        .append("<media:description type='plain'>").append(description).append("</media:description>")
        .append("<media:keywords>").append(title).append("</media:keywords>")
        .append("<media:player url='http://www.youtube.com/watch?v=").append(id).append("'/>")
        .append("<media:thumbnail yt:name='hqdefault' url='http://i.ytimg.com/vi/").append(id)
        .append("/hqdefault.jpg' height='360' width='480' time='00:00:00'/>")
        .append("<media:thumbnail yt:name='poster' url='http://i.ytimg.com/vi/").append(id)
        .append("/0.jpg' height='240' width='320' time='00:00:00'/>")
        .append("<media:thumbnail yt:name='default' url='http://i.ytimg.com/vi/").append(id)
        .append("/default.jpg' height='90' width='120' time='00:00:00'/>")
        .append("<yt:duration seconds='").append(duration).append("'/>")
        .append("<yt:uploaded>").append(published).append("</yt:uploaded>")
        .append("<yt:uploaderId>").append(channel).append("</yt:uploaderId>")
        .append("<yt:videoid id='").append(id).append("'>").append(id).append("</yt:videoid>")
        .append("<media:credit role='uploader' yt:display='").append(author)
        .append("' name='").append(channel).append("'>").append(channel).append("</media:credit>")
        .append("</media:group>");
    // The rating, favourite count and dislike count are fixed; only views and likes come from the
    // item.
    e.append("<gd:rating average='5' max='5' min='1' numRaters='0' rel='http://schemas.google.com/g/2005#overall'/>");
    e.append("<yt:statistics favoriteCount='0' viewCount='").append(views).append("'/>");
    e.append("<yt:rating numLikes='").append(likes).append("' numDislikes='0'/>");
    if (position) {
      // item.position is whatever the store last assigned.
      e.append("<yt:position>").append(item.position).append("</yt:position>");
    }
    e.append("</entry>");
  }

  private static void appendThumbnails(StringBuilder e, String videoId) {
    // With no video, three placeholder thumbnails are written under the same names the client
    // looks for.
    if (videoId == null) {
      for (String name : new String[]{"default", "mqdefault", "hqdefault"}) {
        e.append("<media:thumbnail url='").append(PLACEHOLDER_IMAGE)
            .append("' height='90' width='120' yt:name='").append(name).append("'/>");
      }
      return;
    }
    String id = esc(videoId);
    e.append("<media:thumbnail url='http://i.ytimg.com/vi/").append(id)
        .append("/default.jpg' height='90' width='120' yt:name='default'/>");
    e.append("<media:thumbnail url='http://i.ytimg.com/vi/").append(id)
        .append("/mqdefault.jpg' height='180' width='320' yt:name='mqdefault'/>");
    e.append("<media:thumbnail url='http://i.ytimg.com/vi/").append(id)
        .append("/hqdefault.jpg' height='360' width='480' yt:name='hqdefault'/>");
  }

  /**
   * Opens the feed root with the namespaces. Callers append paging, entries and the closing
   * "</feed>" themselves.
   */
  private static StringBuilder feedStart(String self, String title, String kind) {
    return new StringBuilder("<?xml version='1.0' encoding='UTF-8'?>")
        .append("<feed").append(NAMESPACES).append(">")
        .append("<id>").append(esc(self)).append("</id>")
        .append("<category scheme='").append(KIND).append("' term='").append(kind).append("'/>")
        .append("<title type='text'>").append(esc(title)).append("</title>")
        .append("<logo>http://www.youtube.com/img/pic_youtubelogo_123x63.gif</logo>")
        .append("<generator version='2.0' uri='").append(BASE).append("'>YouTube data API</generator>");
  }

  /**
   * For example, px {25,40,25} with a total of 60 writes startIndex 26, itemsPerPage 25 and a next
   * link with start-index=41. With a total of 40 there is no next link.
   */
  private static void appendPaging(StringBuilder feed, String self, int[] px, int total) {
    int count = px[2];
    feed.append("<openSearch:totalResults>").append(total).append("</openSearch:totalResults>");
    feed.append("<openSearch:startIndex>").append(px[0] + 1).append("</openSearch:startIndex>");
    feed.append("<openSearch:itemsPerPage>").append(count).append("</openSearch:itemsPerPage>");
    if (px[1] < total) {
      // The ampersand is escaped because the link is written inside an attribute.
      feed.append("<link rel='next' type='").append("application/atom+xml")
          .append("' href='").append(esc(self)).append("?start-index=")
          .append(px[1] + 1).append("&amp;max-results=").append(count).append("'/>");
    }
  }

  private static String emptyFeed(String self, String title) {
    StringBuilder feed = feedStart(self, title, SCHEMA + "video");
    // With a total of 0, the feed shows startIndex 1, 25 per page and no next link.
    int[] px = new int[]{0, 0, 25};
    appendPaging(feed, self, px, 0);
    return feed.append("</feed>").toString();
  }

  private static String emptyEntry() {
    // Minimal entry used to answer writes that are accepted without being stored.
    return "<?xml version='1.0' encoding='UTF-8'?><entry" + NAMESPACES
        + "><id>" + BASE + "/feeds/api/users/default</id></entry>";
  }

  /**
   * Refreshes the stored metadata of an item that has no title yet, so the
   * play-list shows real titles.
   */
  private static LocalStore.Item refresh(LocalStore store, LocalStore.Item item) {
    // Only items with no title trigger a fetch. The store is updated only when the fetch returned
    // a title, and the object that was passed in is returned.
    if (item.title == null || item.title.length() <= 0) {
      LocalStore.VideoMeta meta = fetchVideo(item.videoId);
      if (meta.title != null && meta.title.length() > 0) {
        store.updateMeta(item, meta);
      }
    }
    return item;
  }

  /** Reads one video's metadata from its public video entry. */
  private static LocalStore.VideoMeta fetchVideo(String videoId) {
    // A meta is returned even when the fetch fails; it then holds only the video id, with duration
    // 0 and other fields null.
    LocalStore.VideoMeta meta = new LocalStore.VideoMeta();
    meta.videoId = videoId;
    String feed = fetch(API + "/videos/" + videoId + "?v=2");
    if (feed == null) {
      return meta;
    }
    // The first title and content elements in the document are taken, which are the entry's own.
    meta.title = text(feed, "title");
    meta.description = text(feed, "content");
    int author = feed.indexOf("<author>");
    if (author >= 0) {
      // Math.max handles a missing "</author>": the block is then empty, and author and channel
      // stay null.
      String block = feed.substring(author, Math.max(author, feed.indexOf("</author>", author)));
      meta.author = text(block, "name");
      String uri = text(block, "uri");
      if (uri != null) {
        // The channel id is the last segment of the author URI; for example, ".../users/abc" gives
        // "abc".
        meta.channelId = uri.substring(uri.lastIndexOf('/') + 1);
      }
    }
    String duration = attribute(feed, "yt:duration", "seconds");
    if (duration != null) {
      try {
        meta.duration = Integer.parseInt(duration.trim());
      } catch (NumberFormatException ignored) {
        // stays 0
      }
    }
    // Statistics are copied as given; missing ones stay null.
    meta.views = attribute(feed, "yt:statistics", "viewCount");
    meta.likes = attribute(feed, "yt:rating", "numLikes");
    String published = text(feed, "published");
    // A blank date becomes null, which makes playerVideo run fillFromSearch.
    meta.published = published == null || published.trim().length() == 0
        ? null : published.trim();
    return meta;
  }

  private static String videoIdFromBody(String body) {
    // The entry id is tried first, then yt:videoid.
    String id = text(body, "id");
    if (id == null) {
      id = text(body, "yt:videoid");
    }
    if (id == null) {
      return null;
    }
    id = id.trim();
    // Entry ids are urls ending in .../videos/{id}.
    int slash = id.lastIndexOf('/');
    if (slash >= 0) {
      id = id.substring(slash + 1);
    }
    // Colon-separated ids keep their last part; for example, "video:abc123" gives "abc123", just
    // as ".../videos/abc123" does above.
    int colon = id.lastIndexOf(':');
    if (colon >= 0) {
      id = id.substring(colon + 1);
    }
    // The result must pass the same 6 to 20 character pattern as playerVideo, otherwise null is
    // returned.
    return id.matches("[A-Za-z0-9_-]{6,20}") ? id : null;
  }

  private static String contentUri(String playlistId) {
    return API + "/playlists/" + playlistId;
  }

  private static String editUri(String playlistId, String entryId) {
    // Built-in lists get profile collection paths, which handle's forcedListId branch serves. For
    // example, ("FAV", "e1") gives API + "/users/default/favorites/e1". Other ids use the
    // playlists path.
    if ("FAV".equals(playlistId)) {
      return API + "/users/default/favorites/" + entryId;
    }
    if ("WL".equals(playlistId)) {
      return API + "/users/default/watch_later/" + entryId;
    }
    if ("HIST".equals(playlistId)) {
      return API + "/users/default/watch_history/" + entryId;
    }
    return API + "/playlists/" + playlistId + "/" + entryId;
  }

  // ------------------------------------------------------------------ //
  //  HTTP plumbing                                                      //
  // ------------------------------------------------------------------ //

  private static String fetch(String url) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      // Ten seconds to connect and thirty to read. Any non-200 status, or any throwable, returns
      // null, so callers only need to test for null.
      connection.setConnectTimeout(10 * 1000);
      connection.setReadTimeout(30 * 1000);
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return null;
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      InputStream in = connection.getInputStream();
      try {
        byte[] buffer = new byte[8192];
        int read;
        // The loop ends at end of stream, where read returns -1.
        while ((read = in.read(buffer)) > 0) {
          out.write(buffer, 0, read);
        }
      } finally {
        in.close();
      }
      // The body is decoded as UTF-8 whatever charset the server declares.
      return out.toString("UTF-8");
    } catch (Throwable e) {
      return null;
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  private static Context context() {
    try {
      // Finds the running Application reflectively. If none is available it throws
      // IllegalStateException, which execute turns into a 500.
      Object app = Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
      if (app instanceof Context) {
        return (Context) app;
      }
    } catch (Throwable ignored) {
      // fall through
    }
    throw new IllegalStateException("no application context");
  }

  private static String method(HttpUriRequest request) {
    // The override header wins and is trimmed and upper-cased; for example, a POST with override
    // "delete" is handled as "DELETE".
    Header override = request.getFirstHeader("X-HTTP-Method-Override");
    if (override != null && override.getValue() != null) {
      return override.getValue().trim().toUpperCase(Locale.US);
    }
    return request.getMethod().toUpperCase(Locale.US);
  }

  private static boolean isWrite(String method) {
    return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method);
  }

  private static String body(HttpUriRequest request) throws IOException {
    // Requests without an entity give "", so text and contains on the body simply find nothing.
    // Reading consumes the entity.
    if (!(request instanceof HttpEntityEnclosingRequest)) {
      return "";
    }
    HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
    if (entity == null) {
      return "";
    }
    byte[] bytes = EntityUtils.toByteArray(entity);
    return bytes == null ? "" : new String(bytes, "UTF-8");
  }

  private static String[] segments(String path) {
    // For example, "/feeds/api/users/default/" gives [feeds, api, users, default]. URLDecoder also
    // turns '+' into a space, and a segment that fails to decode is kept raw.
    while (path.startsWith("/")) {
      path = path.substring(1);
    }
    while (path.endsWith("/")) {
      path = path.substring(0, path.length() - 1);
    }
    String[] parts = path.split("/");
    for (int i = 0; i < parts.length; i++) {
      try {
        parts[i] = URLDecoder.decode(parts[i], "UTF-8");
      } catch (Exception ignored) {
        // leave as is
      }
    }
    return parts;
  }

  private static Map<String, String> query(URI uri) {
    Map<String, String> params = new HashMap<String, String>();
    String raw = uri.getRawQuery();
    if (raw == null) {
      return params;
    }
    // A name without '=' gets the value "". Repeated names keep the last value, and a pair that
    // fails to decode is skipped.
    for (String pair : raw.split("&")) {
      int equals = pair.indexOf('=');
      String name = equals < 0 ? pair : pair.substring(0, equals);
      String value = equals < 0 ? "" : pair.substring(equals + 1);
      try {
        params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
      } catch (Exception ignored) {
        // skip malformed pair
      }
    }
    return params;
  }

  /** {start, end, count} for the request's paging parameters. */
  private static int[] page(Map<String, String> query, int total) {
    // For example, start-index=26 and max-results=25 over 40 items give {25, 40, 25}. A max of 100
    // is capped at 50, and a start past the end gives an empty range at the end.
    int start = parse(query.get("start-index"), 1);
    int max = parse(query.get("max-results"), 25);
    if (max <= 0) {
      max = 25;
    }
    int first = Math.min(Math.max(0, start - 1), total);
    int count = Math.min(max, 50);
    return new int[]{first, Math.min(total, first + count), count};
  }

  private static int parse(String text, int def) {
    try {
      // Missing or unparseable text gives the default.
      return text == null ? def : Integer.parseInt(text.trim());
    } catch (NumberFormatException e) {
      return def;
    }
  }

  // ------------------------------------------------------------------ //
  //  XML helpers                                                        //
  // ------------------------------------------------------------------ //

  /** Text of the first {@code <tag>...</tag>} (namespace prefix included). */
  static String text(String xml, String tag) {
    if (xml == null) {
      return null;
    }
    // Matches the tag followed by whitespace and attributes or by '>', then the shortest text up
    // to its closing tag, across lines. Self-closing tags never match. Pattern is compiled on
    // every call.
    Matcher m = Pattern.compile("<" + Pattern.quote(tag) + "(\\s[^>]*)?>(.*?)</"
        + Pattern.quote(tag) + ">", Pattern.DOTALL).matcher(xml);
    return m.find() ? unescape(m.group(2)) : null;
  }

  /** Value of {@code attr} on the first {@code <tag ...>}. */
  static String attribute(String xml, String tag, String attr) {
    if (xml == null) {
      return null;
    }
    // The attribute name must start at a word boundary inside the opening tag, and either quote
    // kind is accepted through the backreference. For example, "<yt:duration seconds='212'/>"
    // gives "212".
    Matcher m = Pattern.compile("<" + Pattern.quote(tag) + "\\s[^>]*?\\b"
        + Pattern.quote(attr) + "\\s*=\\s*(['\"])(.*?)\\1", Pattern.DOTALL).matcher(xml);
    return m.find() ? unescape(m.group(2)) : null;
  }

  private static String digits(String value) {
    if (value == null) {
      return "0";
    }
    // For example, "1,234" gives "1234". Null, or text without digits, gives "0".
    String cleaned = value.replaceAll("[^0-9]", "");
    return cleaned.length() == 0 ? "0" : cleaned;
  }

  static String esc(String value) {
    if (value == null) {
      return "";
    }
    // All five XML special characters are escaped, so the output fits both element text and
    // single-quoted attributes.
    StringBuilder out = new StringBuilder(value.length() + 16);
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&':
          out.append("&amp;");
          break;
        case '<':
          out.append("&lt;");
          break;
        case '>':
          out.append("&gt;");
          break;
        case '"':
          out.append("&quot;");
          break;
        case '\'':
          out.append("&apos;");
          break;
        default:
          // Control characters other than newline, carriage return and tab
          // are not valid in XML, so they are dropped.
          if (c >= 0x20 || c == '\n' || c == '\r' || c == '\t') {
            out.append(c);
          }
      }
    }
    return out.toString();
  }

  /** Resolves XML entities back to text (used when reading real responses). */
  public static String unescape(String value) {
    // Text without '&' is returned as the same instance.
    if (value == null || value.indexOf('&') < 0) {
      return value;
    }
    StringBuilder out = new StringBuilder(value.length());
    for (int i = 0; i < value.length();) {
      char c = value.charAt(i);
      int end = c == '&' ? value.indexOf(';', i) : -1;
      // A '&' with no ';' after it, or with more than nine characters before the ';', is copied
      // literally. Unknown names and invalid code points are also kept as written. "&#65;" and
      // "&#x41;" both give "A".
      if (end <= i || end - i > 10) {
        out.append(c);
        i++;
        continue;
      }
      String name = value.substring(i + 1, end);
      String replacement = null;
      if ("amp".equals(name)) {
        replacement = "&";
      } else if ("lt".equals(name)) {
        replacement = "<";
      } else if ("gt".equals(name)) {
        replacement = ">";
      } else if ("quot".equals(name)) {
        replacement = "\"";
      } else if ("apos".equals(name)) {
        replacement = "'";
      } else if (name.startsWith("#")) {
        try {
          int codePoint = name.startsWith("#x") || name.startsWith("#X")
              ? Integer.parseInt(name.substring(2), 16) : Integer.parseInt(name.substring(1));
          replacement = new String(Character.toChars(codePoint));
        } catch (Exception ignored) {
          // keep the literal text
        }
      }
      if (replacement != null) {
        out.append(replacement);
        i = end + 1;
      } else {
        out.append(c);
        i++;
      }
    }
    return out.toString();
  }

  private static String date(long millis) {
    // SimpleDateFormat is not thread-safe, so each call builds its own. Output is UTC with
    // milliseconds and a literal 'Z'.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(millis));
  }

  // ------------------------------------------------------------------ //
  //  Responses                                                          //
  // ------------------------------------------------------------------ //

  private static HttpResponse ok(String atom) {
    return response(200, "OK", ATOM, atom);
  }

  private static HttpResponse created(String atom) {
    return response(201, "Created", ATOM, atom);
  }

  private static HttpResponse notFound() {
    return response(404, "Not Found", "text/plain", "not found");
  }

  /**
   * The body is encoded as UTF-8, and the same mime type is set on both the entity and the
   * Content-Type header.
   */
  private static HttpResponse response(int status, String reason, String mime, String body) {
    BasicHttpResponse response = new BasicHttpResponse(
        new BasicStatusLine(HttpVersion.HTTP_1_1, status, reason));
    byte[] bytes;
    try {
      bytes = body.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      bytes = body.getBytes();
    }
    ByteArrayEntity entity = new ByteArrayEntity(bytes);
    entity.setContentType(mime);
    response.setEntity(entity);
    response.setHeader("Content-Type", mime);
    return response;
  }
}
