// Stand-in for the outside GData v2 feed server and its image host at http://localhost:8080 (see core/async/LocalApi), answering from GDataData.
package com.google.android.youtube.stub;

import com.google.protobuf.CodedOutputStream;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Serves GData v2 Atom feeds and entries (artists too, at /feeds/api/artists/{channel}), and video bytes at /video/{id}, all computed from the
 * data set in {@link GDataData} and the request (search, paging, filters). Unknown ids give 404.
 * Also answers the Data API v3 lists the app asks for with alt=proto, at /youtube/v3/activities
 * (home=true), /youtube/v3/channels and /youtube/v3/videos (by id), in the wire form of the
 * com.google.a.b messages.
 */
public final class GDataServer {

  private static final String NS = " xmlns='http://www.w3.org/2005/Atom'"
      + " xmlns:openSearch='http://a9.com/-/spec/opensearch/1.1/' xmlns:media='http://search.yahoo.com/mrss/'"
      + " xmlns:gd='http://schemas.google.com/g/2005' xmlns:yt='http://gdata.youtube.com/schemas/2007'"
      + " xmlns:batch='http://schemas.google.com/gdata/batch'";
  private static final String SCHEMA = "http://gdata.youtube.com/schemas/2007#";
  private static final String ATOM = "application/atom+xml; charset=UTF-8";
  private static final long HOUR = 3600 * 1000L;
  private static final DateTimeFormatter DATE =
      DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
  private static final Pattern ENTRY = Pattern.compile("<entry[\\s>].*?</entry>", Pattern.DOTALL);

  static final class User {
    String name, display, about;
    long subscribers, joined;
  }

  static final class Video {
    String id, region, title, description, privacy, state;
    User owner;
    int seconds;
    long published, views, likes, dislikes;
    long[] live;
  }

  static final class Playlist {
    String id, title, summary;
    User owner;
    long published;
    final List<Video> videos = new ArrayList<>();
  }

  static final class Comment {
    Video video;
    User author;
    long published;
    String text;
  }

  static final class Artist {
    User user;
    List<User> related = new ArrayList<>();
    List<Video> tape = new ArrayList<>();
  }

  /** One thing a user did to a video, for the activity feed; a group is what was done at once. */
  record Activity(User by, String action, String group, Video video, long time) {
  }

  static final class Promoted {
    Video video;
    String url, subtitle;
    int cta;
  }

  private final Map<String, User> users = new LinkedHashMap<>();
  private final Map<String, Video> videos = new LinkedHashMap<>();
  private final Map<String, Playlist> playlists = new LinkedHashMap<>();
  private final List<Comment> comments = new ArrayList<>();
  private final List<Promoted> promoted = new ArrayList<>();
  private final Map<String, Artist> artists = new LinkedHashMap<>();
  private final long now = System.currentTimeMillis();
  private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "gdata-stub");
    t.setDaemon(true);
    return t;
  });
  private final HttpServer server;
  private final String base;

  /** Loads the data and binds localhost:{port} (0 picks a free port); {@link #start} also serves. */
  public GDataServer(int port) throws IOException {
    for (String line : GDataData.DATA.split("\n")) {
      line = line.trim();
      if (line.length() > 0 && !line.startsWith("#")) {
        load(line.split("\\|", -1));
      }
    }
    server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    base = "http://localhost:" + server.getAddress().getPort();
    server.createContext("/", this::handle);
    server.setExecutor(pool);
  }

  public static GDataServer start(int port) throws IOException {
    GDataServer s = new GDataServer(port);
    s.server.start();
    return s;
  }

  public void stop() {
    server.stop(0);
    pool.shutdownNow();
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("gdata.port", 8080);
    start(port);
    System.out.println("GData stand-in on http://localhost:" + port);
  }

  private void load(String[] f) {
    if ("user".equals(f[0])) {
      User u = new User();
      u.name = f[1];
      u.display = f[2];
      u.about = f[3];
      u.subscribers = Long.parseLong(f[4]);
      u.joined = ago(f[5]);
      users.put(u.name, u);
    } else if ("video".equals(f[0])) {
      Video v = new Video();
      v.id = f[1];
      v.owner = users.get(f[2]);
      v.published = ago(f[3]);
      v.seconds = Integer.parseInt(f[4]);
      v.views = Long.parseLong(f[5]);
      v.likes = Long.parseLong(f[6]);
      v.dislikes = Long.parseLong(f[7]);
      v.region = f[8];
      v.title = f[9];
      v.description = f[10];
      v.state = f.length > 11 ? f[11] : null;
      videos.put(v.id, v);
    } else if ("playlist".equals(f[0])) {
      Playlist p = new Playlist();
      p.id = f[1];
      p.owner = users.get(f[2]);
      p.published = ago(f[3]);
      p.title = f[4];
      p.summary = f[5];
      for (String id : f[6].split(",")) {
        p.videos.add(videos.get(id));
      }
      playlists.put(p.id, p);
    } else if ("comment".equals(f[0])) {
      Comment c = new Comment();
      c.video = videos.get(f[1]);
      c.author = users.get(f[2]);
      c.published = ago(f[3]);
      c.text = f[4];
      comments.add(c);
    } else if ("promoted".equals(f[0])) {
      Promoted a = new Promoted();
      a.video = videos.get(f[1]);
      a.url = f[2];
      a.cta = Integer.parseInt(f[3]);
      a.subtitle = f[4].isEmpty() ? null : f[4];
      promoted.add(a);
    } else if ("artist".equals(f[0])) {
      Artist a = new Artist();
      a.user = users.get(f[1]);
      for (String name : f[2].split(",")) {
        a.related.add(users.get(name));
      }
      for (String id : f[3].split(",")) {
        a.tape.add(videos.get(id));
      }
      artists.put(f[1], a);
    } else { // live|event|video|start|end, hours from now
      videos.get(f[2]).live = new long[]{now + Long.parseLong(f[3]) * HOUR, now + Long.parseLong(f[4]) * HOUR};
    }
  }

  private long ago(String hours) {
    return now - Long.parseLong(hours) * HOUR;
  }

  // ------------------------------------------------------------------ routing

  private void handle(HttpExchange ex) throws IOException {
    int status = 200;
    String type = ATOM;
    String body;
    byte[] proto = null;
    try {
      String path = ex.getRequestURI().getRawPath();
      String[] p = path.replaceAll("^/+|/+$", "").split("/");
      for (int i = 0; i < p.length; i++) {
        p[i] = URLDecoder.decode(p[i], StandardCharsets.UTF_8);
      }
      String method = ex.getRequestMethod();
      if (p.length == 2 && "video".equals(p[0]) && videos.containsKey(p[1])
          && ("GET".equals(method) || "HEAD".equals(method))) {
        sendVideo(ex, videos.get(p[1]));
        return;
      }
      boolean ownUpload = p.length == 6 && "users".equals(p[2]) && "uploads".equals(p[4])
          && videos.containsKey(p[5]) && videos.get(p[5]).owner == users.get(p[3]);
      if ("POST".equals(method) && "/feeds/api/videos/batch".equals(path)) {
        body = batch(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      } else if ("POST".equals(method) && p.length == 5 && "users".equals(p[2]) && "uploads".equals(p[4])
          && users.containsKey(p[3])) {
        body = upload(users.get(p[3]), ex.getRequestBody().readAllBytes());
        status = 201;
      } else if ("DELETE".equals(method) && ownUpload) {
        videos.remove(p[5]);
        body = "";
      } else if ("PUT".equals(method) && ownUpload) {
        entry(videos.get(p[5]), ex.getRequestBody().readAllBytes());
        body = "";
      } else if ("GET".equals(method) && p.length >= 3 && List.of("vi", "i", "yts").contains(p[0])) {
        proto = picture(p[1]);
        body = "";
        type = "image/png";
      } else if ("GET".equals(method) && p.length == 3 && "youtube".equals(p[0]) && "v3".equals(p[1])) {
        proto = v3(p[2], query(ex.getRequestURI().getRawQuery()));
        body = proto == null ? null : "";
        type = "application/x-protobuf";
      } else {
        body = "GET".equals(method) && p.length >= 3 && "feeds".equals(p[0]) && "api".equals(p[1])
            ? get(path, p, query(ex.getRequestURI().getRawQuery())) : null;
      }
      if (body == null) {
        status = 404;
        type = "text/plain";
        body = "Not Found";
      }
    } catch (RuntimeException e) {
      status = 500;
      type = "text/plain";
      body = String.valueOf(e);
    }
    byte[] bytes = proto != null ? proto : body.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private String get(String path, String[] p, Map<String, String> q) {
    int n = p.length;
    String terms = q.getOrDefault("q", "");
    if ("videos".equals(p[2]) && n == 3) {
      return feed(path, "Search: " + terms, "video", null, "", search(q), q, this::video);
    }
    if ("videos".equals(p[2]) && n <= 5) {
      Video v = videos.get(p[3]);
      if (v == null) {
        return null;
      } else if (n == 4) {
        return "<?xml version='1.0' encoding='UTF-8'?>" + video(new StringBuilder("<entry").append(NS).append('>'), v, "");
      } else if ("related".equals(p[4])) {
        return feed(path, "Related: " + v.title, "video", null, "", related(v), q, this::video);
      } else if ("comments".equals(p[4])) {
        return feed(path, "Comments on '" + v.title + "'", "comment", null, "",
            where(comments, c -> c.video == v, Comparator.comparingLong(c -> -c.published)), q, this::comment);
      }
    } else if ("standardfeeds".equals(p[2]) && (n == 4 || n == 5)) {
      return standard(path, n == 5 ? p[3] : null, p[n - 1], q);
    } else if ("users".equals(p[2]) && (n == 4 || n == 5)) {
      User u = users.containsKey(p[3]) || !p[3].startsWith("UC") ? users.get(p[3]) : users.get(p[3].substring(2));
      if (u == null) {
        return null;
      } else if (n == 4) {
        return "<?xml version='1.0' encoding='UTF-8'?>" + profile(new StringBuilder("<entry").append(NS).append('>'), u);
      } else if ("uploads".equals(p[4])) {
        return feed(path, "Uploads by " + u.name, "video", u, "",
            where(videos.values(), v -> v.owner == u, Comparator.comparingLong(v -> -v.published)), q,
            (b, v) -> video(b.append("<entry>"), v, "<link rel='edit' href='" + base + "/feeds/api/users/" + u.name
                + "/uploads/" + v.id + "'/>"));
      } else if ("playlists".equals(p[4])) {
        return feed(path, "Playlists of " + u.name, "playlistLink", u, "",
            where(playlists.values(), pl -> pl.owner == u, null), q, this::playlistLink);
      }
    } else if ("playlists".equals(p[2]) && n == 4 && "snippets".equals(p[3])) {
      return feed(path, "Playlists matching: " + terms, "playlistLink", null, "", where(playlists.values(),
          pl -> matches(terms, pl.title, pl.summary, pl.owner.name, pl.owner.display), null), q, this::playlistLink);
    } else if ("playlists".equals(p[2]) && n == 4 && playlists.containsKey(p[3])) {
      Playlist pl = playlists.get(p[3]);
      StringBuilder head = new StringBuilder("<subtitle>").append(esc(pl.summary)).append("</subtitle><yt:playlistId>")
          .append(pl.id).append("</yt:playlistId><media:group><media:title type='plain'>").append(esc(pl.title))
          .append("</media:title>");
      thumbnails(head, pl.videos.isEmpty() ? null : pl.videos.get(0)).append("</media:group>");
      return feed(path, pl.title, "playlist", pl.owner, head.toString(), pl.videos, q, (b, v) ->
          video(b.append("<entry>"), v, "<yt:position>" + (pl.videos.indexOf(v) + 1) + "</yt:position>"));
    } else if ("artists".equals(p[2]) && n == 4) {
      Artist a = artists.get(p[3]);
      return a == null ? null : "<?xml version='1.0' encoding='UTF-8'?>" + artist(a);
    } else if ("events".equals(p[2]) && n == 3 && q.containsKey("author")) {
      List<String> authors = List.of(q.get("author").split(","));
      return feed(path, "Activity", "userEvent", null, "", where(activities(),
          a -> authors.contains(a.by().name), Comparator.comparingLong(a -> -a.time())), q, this::activity);
    } else if ("channelstandardfeeds".equals(p[2]) && n == 4 && "most_subscribed".equals(p[3])) {
      // The channel store's channels, the most subscribed first.
      return feed(path, p[3], "userProfile", null, "", where(users.values(), u -> true,
          Comparator.comparingLong(u -> -u.subscribers)), q, (b, u) -> profile(b.append("<entry>"), u));
    } else if ("channels".equals(p[2]) && n == 3) {
      return feed(path, "Channels matching: " + terms, "channel", null, "",
          where(users.values(), u -> matches(terms, u.name, u.display, u.about), null), q, this::channel);
    } else if (n == 6 && "charts".equals(p[2]) && "live".equals(p[3]) && "events".equals(p[4])
        && List.of("featured", "live_now", "upcoming", "recently_broadcasted").contains(p[5])) {
      // featured: every event; the others by the event's state now.
      return feed(path, p[5], "liveEvent", null, "", where(videos.values(),
          v -> v.live != null && ("featured".equals(p[5]) || p[5].equals(liveFeed(v))),
          Comparator.comparingLong(v -> Math.abs(v.live[0] - now))), q, this::video);
    }
    return null;
  }

  // ------------------------------------------------------------------ Data API v3 (alt=proto)

  /**
   * A list response (items 1, nextPageToken 2): the home activities, maxResults (5 by default, 50 at
   * most) from pageToken on, whose token is the key of the next one; or the channels ("UC" +
   * username) or videos of the ids, unknown ids left out.
   */
  private byte[] v3(String resource, Map<String, String> q) {
    List<Object> fields = new ArrayList<>();
    if (!"proto".equals(q.get("alt"))) {
      return null;
    } else if ("activities".equals(resource) && "true".equals(q.get("home"))) {
      int max = Math.min(Math.max(parse(q.get("maxResults"), 5), 0), 50);
      String next = null;
      for (Map.Entry<String, byte[]> e : home("true".equals(q.get("enablePromotedItems")))
          .tailMap(q.getOrDefault("pageToken", ""), true).entrySet()) {
        if (fields.size() == 2 * max) {
          next = e.getKey();
          break;
        }
        fields.addAll(List.of(1, e.getValue()));
      }
      fields.addAll(java.util.Arrays.asList(2, next));
    } else if ("channels".equals(resource) && q.containsKey("id")) {
      for (String id : q.get("id").split(",")) {
        User u = id.startsWith("UC") ? users.get(id.substring(2)) : null;
        if (u != null) { // snippet {title, thumbnails {default {url}}}, id
          fields.addAll(List.of(1, proto(1, proto(1, u.display, 2,
              proto(1, proto(1, "http://i.ytimg.com/i/UC" + u.name + "/1.jpg"))), 2, id)));
        }
      }
    } else if ("videos".equals(resource) && q.containsKey("id")) {
      for (String id : q.get("id").split(",")) {
        Video v = videos.get(id);
        if (v != null) { // snippet {publishedAt}, id, contentDetails {dimension}
          fields.addAll(List.of(1, proto(1, proto(1, date(v.published)), 2, v.id, 3, proto(1, "2d"))));
        }
      }
    } else {
      return null;
    }
    return proto(fields.toArray());
  }

  /**
   * The home activities by key (time since, then id), newest first: the promoted items when asked
   * for (type 11), uploads (1) and playlist additions (10), as the app's cards name them (a comment
   * has no card: 4 is a rating). An activity is snippet {type, channelId of who acted} and
   * contentDetails with the one field of its type.
   */
  private NavigableMap<String, byte[]> home(boolean withPromoted) {
    NavigableMap<String, byte[]> feed = new TreeMap<>();
    for (Promoted a : withPromoted ? promoted : List.<Promoted>of()) {
      feed.put(key(now, "a." + a.video.id),
          activity(11, a.video.owner, 7, proto(1, a.url, 2, a.cta, 3, a.subtitle, 4, a.video.id)));
    }
    for (Video v : videos.values()) {
      feed.put(key(v.published, "u." + v.id), activity(1, v.owner, 8, proto(1, v.id)));
    }
    for (Playlist p : playlists.values()) {
      for (Video v : p.videos) {
        feed.put(key(p.published, "p." + p.id + "." + v.id), activity(10, p.owner, 6, resource(v)));
      }
    }
    return feed;
  }

  private String key(long time, String id) {
    return String.format(Locale.US, "%012d.%s", now - time, id);
  }

  private static byte[] activity(int type, User by, int field, byte[] details) {
    return proto(1, proto(1, type, 2, "UC" + by.name), 2, proto(field, details));
  }

  /** Details naming a video: resourceId {kind, videoId}. */
  private static byte[] resource(Video v) {
    return proto(1, proto(1, "youtube#video", 2, v.id));
  }

  /** Protobuf wire bytes of field number / value pairs: String, Integer or byte[] (a message); nulls are left out. */
  private static byte[] proto(Object... fields) {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    CodedOutputStream out = CodedOutputStream.newInstance(bytes);
    try {
      for (int i = 0; i < fields.length; i += 2) {
        int n = (Integer) fields[i];
        if (fields[i + 1] instanceof String s) {
          out.writeString(n, s);
        } else if (fields[i + 1] instanceof Integer v) {
          out.writeInt32(n, v);
        } else if (fields[i + 1] instanceof byte[] m) {
          out.writeByteArray(n, m);
        }
      }
      out.flush();
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return bytes.toByteArray();
  }

  // ------------------------------------------------------------------ computed lists

  private static <T> List<T> where(Collection<T> all, Predicate<T> keep, Comparator<T> order) {
    List<T> list = all.stream().filter(keep).collect(Collectors.toList());
    if (order != null) {
      list.sort(order);
    }
    return list;
  }

  /** Videos holding every word of q in title, description, owner or id, in the orderby order. */
  private List<Video> search(Map<String, String> q) {
    String terms = q.getOrDefault("q", "");
    String order = q.getOrDefault("orderby", "relevance");
    return where(videos.values(), v -> matches(terms, v.title, v.description, v.owner.name, v.owner.display, v.id),
        "published".equals(order) ? Comparator.comparingLong(v -> -v.published)
        : "viewCount".equals(order) ? Comparator.comparingLong(v -> -v.views)
        : "rating".equals(order) ? Comparator.comparingDouble(v -> -rating(v))
        : Comparator.comparingInt(v -> -score(terms, v.title)));
  }

  /** Other videos of the same owner or sharing words with this one, those sharing most first. */
  private List<Video> related(Video of) {
    String words = of.title + " " + of.description;
    return where(videos.values(), v -> v != of && (v.owner == of.owner || score(v.title + " " + v.description, words) > 0),
        Comparator.comparingInt(v -> -score(v.title + " " + v.description, words) - (v.owner == of.owner ? 1 : 0)));
  }

  /** A standard feed, optionally for one region, narrowed by the time parameter on published. */
  private String standard(String path, String region, String name, Map<String, String> q) {
    Comparator<Video> order = switch (name) {
      case "most_popular", "most_viewed" -> Comparator.comparingLong(v -> -v.views);
      case "top_rated" -> Comparator.comparingDouble(v -> -rating(v));
      case "top_favorites" -> Comparator.comparingLong(v -> -v.likes);
      case "most_discussed" -> Comparator.comparingLong(v -> -commentCount(v));
      case "most_recent" -> Comparator.comparingLong(v -> -v.published);
      default -> null;
    };
    long since = switch (q.getOrDefault("time", "all_time")) {
      case "today" -> now - 24 * HOUR;
      case "this_week" -> now - 7 * 24 * HOUR;
      case "this_month" -> now - 30 * 24 * HOUR;
      default -> Long.MIN_VALUE;
    };
    String title = Character.toUpperCase(name.charAt(0)) + name.substring(1).replace('_', ' ');
    return order == null ? null : feed(path, title, "video", null, "", where(videos.values(),
        v -> v.published >= since && (region == null || region.equalsIgnoreCase(v.region)), order), q, this::video);
  }

  private String liveFeed(Video v) {
    return v.live[0] > now ? "upcoming" : v.live[1] > now ? "live_now" : "recently_broadcasted";
  }

  /** Answers each entry of a batch query feed with the video's entry, or with a 404 status entry. */
  private String batch(String request) {
    StringBuilder b = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?><feed").append(NS).append("><id>")
        .append(base).append("/feeds/api/videos/batch</id><updated>").append(date(now)).append("</updated>")
        .append(category("video")).append("<title type='text'>Batch video query</title>");
    for (Matcher m = ENTRY.matcher(request); m.find(); ) {
      String id = text(m.group(), "id");
      id = id == null ? "" : id.trim().replaceAll(".*[/:]", "");
      String batchId = text(m.group(), "batch:id");
      String tail = (batchId == null ? "" : "<batch:id>" + batchId + "</batch:id>") + "<batch:operation type='query'/>";
      Video v = videos.get(id);
      if (v == null) {
        b.append("<entry><id>").append(base).append("/feeds/api/videos/").append(esc(id)).append("</id>").append(tail)
            .append("<batch:status code='404' reason='Not Found'/></entry>");
      } else {
        video(b.append("<entry>"), v, tail + "<batch:status code='200' reason='Success'/>");
      }
    }
    return b.append("</feed>").toString();
  }

  /** Made-up bytes, 1 KiB per started half minute, the same for the same id; HEAD gives only the length. */
  private void sendVideo(HttpExchange ex, Video v) throws IOException {
    byte[] bytes = new byte[1024 * (1 + v.seconds / 30)];
    new Random(v.id.hashCode()).nextBytes(bytes);
    ex.getResponseHeaders().set("Content-Type", "video/3gpp");
    ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
    boolean head = "HEAD".equals(ex.getRequestMethod());
    ex.sendResponseHeaders(200, head ? -1 : bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      if (!head) {
        out.write(bytes);
      }
    }
  }

  /**
   * The image host's pictures, which the app sends here (thumbnails at /vi/{id}/..., avatars at /i/{id}/..., the
   * placeholder at /yts/img/...): one disc on white, its colour computed from the id (the path's second part).
   */
  private static byte[] picture(String id) throws IOException {
    BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(Color.WHITE);
    g.fillRect(0, 0, 120, 90);
    g.setColor(Color.getHSBColor((id.hashCode() & 0xffff) / 65536f, 0.7f, 0.8f));
    g.fillOval(30, 15, 60, 60);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ImageIO.write(image, "png", bytes);
    return bytes.toByteArray();
  }

  // ------------------------------------------------------------------ Atom writers

  /** A feed page: start-index (1-based) and max-results (25 by default, 50 at most), next link while more remain. */
  private <T> String feed(String path, String title, String kind, User author, String head, List<T> all,
      Map<String, String> q, BiConsumer<StringBuilder, T> entry) {
    int max = parse(q.get("max-results"), 25);
    max = max <= 0 ? 25 : Math.min(max, 50);
    int first = Math.min(Math.max(0, parse(q.get("start-index"), 1) - 1), all.size());
    int end = Math.min(all.size(), first + max);
    StringBuilder b = new StringBuilder("<?xml version='1.0' encoding='UTF-8'?><feed").append(NS).append('>')
        .append("<id>").append(base).append(esc(path)).append("</id><updated>").append(date(now)).append("</updated>")
        .append(category(kind)).append("<title type='text'>").append(esc(title)).append("</title>")
        .append("<link rel='self' type='application/atom+xml' href='").append(esc(link(path, q))).append("'/>");
    if (author != null) {
      author(b, author);
    }
    b.append(head).append("<openSearch:totalResults>").append(all.size()).append("</openSearch:totalResults>")
        .append("<openSearch:startIndex>").append(first + 1).append("</openSearch:startIndex>")
        .append("<openSearch:itemsPerPage>").append(max).append("</openSearch:itemsPerPage>");
    if (end < all.size()) {
      Map<String, String> next = new LinkedHashMap<>(q);
      next.put("start-index", String.valueOf(end + 1));
      next.put("max-results", String.valueOf(max));
      b.append("<link rel='next' type='application/atom+xml' href='").append(esc(link(path, next))).append("'/>");
    }
    for (int i = first; i < end; i++) {
      entry.accept(b, all.get(i));
    }
    return b.append("</feed>").toString();
  }

  private void video(StringBuilder b, Video v) {
    video(b.append("<entry>"), v, "");
  }

  /** Writes the rest of a video entry whose start tag is written, then extra and the end tag. */
  private StringBuilder video(StringBuilder b, Video v, String extra) {
    String self = base + "/feeds/api/videos/" + v.id;
    String published = date(v.published);
    String title = esc(v.title);
    b.append("<id>").append(self).append("</id><published>").append(published).append("</published><updated>")
        .append(published).append("</updated>").append(category("video"))
        .append("<title type='text'>").append(title).append("</title>")
        .append("<content type='text'>").append(esc(v.description)).append("</content>")
        .append("<link rel='alternate' type='text/html' href='http://www.youtube.com/watch?v=").append(v.id).append("'/>")
        .append("<link rel='").append(SCHEMA).append("video.related' type='application/atom+xml' href='")
        .append(self).append("/related'/><link rel='self' type='application/atom+xml' href='").append(self).append("'/>");
    author(b, v.owner).append("<gd:comments><gd:feedLink rel='").append(SCHEMA).append("comments' href='").append(self)
        .append("/comments' countHint='").append(commentCount(v)).append("'/></gd:comments>")
        .append("<media:group><media:title type='plain'>").append(title).append("</media:title>")
        .append("<media:description type='plain'>").append(esc(v.description)).append("</media:description>")
        .append("<media:content url='").append(base).append("/video/").append(v.id)
        .append("' type='video/3gpp' medium='video' isDefault='true' expression='full' duration='")
        .append(v.seconds).append("' yt:format='3'/>")
        .append("<media:credit role='uploader' scheme='urn:youtube' yt:display='").append(esc(v.owner.display))
        .append("'>").append(v.owner.name).append("</media:credit>")
        .append("<media:player url='http://www.youtube.com/watch?v=").append(v.id).append("'/>");
    thumbnails(b, v).append("<yt:duration seconds='").append(v.seconds).append("'/>")
        .append("<yt:uploaded>").append(published).append("</yt:uploaded>")
        .append("<yt:uploaderId>UC").append(v.owner.name).append("</yt:uploaderId>")
        .append("<yt:videoid>").append(v.id).append("</yt:videoid></media:group>")
        .append("<gd:rating average='").append(String.format(Locale.US, "%.2f", rating(v)))
        .append("' max='5' min='1' numRaters='").append(v.likes + v.dislikes)
        .append("' rel='http://schemas.google.com/g/2005#overall'/>")
        .append("<yt:statistics favoriteCount='0' viewCount='").append(v.views).append("'/>")
        .append("<yt:rating numDislikes='").append(v.dislikes).append("' numLikes='").append(v.likes).append("'/>");
    if ("private".equals(v.privacy)) {
      b.append("<yt:private/>");
    } else if ("unlisted".equals(v.privacy)) {
      b.append("<yt:accessControl action='list' permission='denied'/>");
    }
    if (v.state != null) {
      b.append("<app:control xmlns:app='http://www.w3.org/2007/app'><yt:state name='").append(v.state)
          .append("'/></app:control>");
    }
    if (v.live != null) {
      String state = liveFeed(v);
      b.append("<yt:status>").append("upcoming".equals(state) ? "pending" : "live_now".equals(state) ? "active"
          : "completed").append("</yt:status><yt:when start='").append(date(v.live[0])).append("' end='")
          .append(date(v.live[1])).append("'/>");
    }
    return b.append(extra).append("</entry>");
  }

  private void comment(StringBuilder b, Comment c) {
    String self = base + "/feeds/api/videos/" + c.video.id + "/comments/" + c.video.id + "c" + comments.indexOf(c);
    b.append("<entry><id>").append(self).append("</id><published>").append(date(c.published))
        .append("</published><updated>").append(date(c.published)).append("</updated>").append(category("comment"))
        .append("<title type='text'>").append(esc(c.text.length() > 20 ? c.text.substring(0, 20) + "..." : c.text))
        .append("</title><content type='text'>").append(esc(c.text)).append("</content>")
        .append("<link rel='related' type='application/atom+xml' href='").append(base).append("/feeds/api/videos/")
        .append(c.video.id).append("'/><link rel='self' type='application/atom+xml' href='").append(self).append("'/>");
    author(b, c.author).append("<yt:channelId>UC").append(c.author.name).append("</yt:channelId><yt:videoid>")
        .append(c.video.id).append("</yt:videoid></entry>");
  }

  /** The users' uploads, comments and playlist additions (those of one playlist in one group). */
  private List<Activity> activities() {
    List<Activity> all = new ArrayList<>();
    for (Video v : videos.values()) {
      all.add(new Activity(v.owner, "video_uploaded", "u." + v.id, v, v.published));
    }
    for (Comment c : comments) {
      all.add(new Activity(c.author, "video_commented", "c." + comments.indexOf(c), c.video, c.published));
    }
    for (Playlist pl : playlists.values()) {
      for (Video v : pl.videos) {
        all.add(new Activity(pl.owner, "video_added_to_playlist", "p." + pl.id, v, pl.published));
      }
    }
    return all;
  }

  /** An activity entry: its userevents category, who did it, its group, and the video inlined in its link. */
  private void activity(StringBuilder b, Activity a) {
    b.append("<entry><id>").append(base).append("/feeds/api/events/").append(esc(a.group())).append('.')
        .append(a.video().id).append("</id><updated>").append(date(a.time())).append("</updated>")
        .append(category("userEvent")).append("<category scheme='http://gdata.youtube.com/schemas/2007/userevents.cat'")
        .append(" term='").append(a.action()).append("'/><title type='text'>").append(esc(a.by().display))
        .append("</title>");
    author(b, a.by()).append("<yt:username>").append(a.by().name).append("</yt:username><yt:groupId>")
        .append(esc(a.group())).append("</yt:groupId><link rel='").append(SCHEMA).append("video' href='")
        .append(base).append("/feeds/api/videos/").append(a.video().id).append("'>");
    video(b.append("<entry>"), a.video(), "").append("</link></entry>");
  }

  /**
   * A GData direct upload, multipart/related: the Atom entry (title, privacy), then the video. The
   * video becomes the user's newest; its entry is the answer.
   */
  private String upload(User u, byte[] request) {
    Video v = new Video();
    v.id = String.format(Locale.US, "upload%05d", videos.size());
    v.owner = u;
    v.published = System.currentTimeMillis();
    v.description = "";
    v.region = "";
    videos.put(v.id, v);
    return entry(v, request);
  }

  /** Sets the video's title and privacy from the app's entry (an upload or an edit); returns the video's entry. */
  private String entry(Video v, byte[] request) {
    String entry = new String(request, StandardCharsets.UTF_8);
    entry = entry.substring(0, Math.max(entry.indexOf("</entry>"), 0));
    String title = text(entry, "media:title");
    v.title = title == null ? "" : title.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
        .replace("&apos;", "'").replace("&#39;", "'").replace("&amp;", "&");
    v.privacy = entry.contains("<yt:private") ? "private" : entry.contains("permission='denied'") ? "unlisted" : null;
    return "<?xml version='1.0' encoding='UTF-8'?>" + video(new StringBuilder("<entry").append(NS).append('>'), v, "");
  }

  /** The user profile entry, after its start tag. */
  private StringBuilder profile(StringBuilder b, User u) {
    String self = base + "/feeds/api/users/" + u.name;
    List<Video> uploads = where(videos.values(), v -> v.owner == u, null);
    b.append("<id>").append(self).append("</id><published>").append(date(u.joined)).append("</published><updated>")
        .append(date(now)).append("</updated>").append(category("userProfile"))
        .append("<title type='text'>").append(esc(u.display)).append("</title><summary>").append(esc(u.about))
        .append("</summary><link rel='alternate' type='text/html' href='http://www.youtube.com/channel/UC")
        .append(u.name).append("'/><link rel='self' type='application/atom+xml' href='").append(self).append("'/>");
    return author(b, u).append("<media:thumbnail url='http://i.ytimg.com/i/UC").append(u.name).append("/1.jpg'/>")
        .append("<yt:channelId>UC").append(u.name).append("</yt:channelId><yt:statistics lastWebAccess='")
        .append(date(now)).append("' subscriberCount='").append(u.subscribers)
        .append("' videoWatchCount='0' viewCount='0' totalUploadViews='")
        .append(uploads.stream().mapToLong(v -> v.views).sum()).append("'/>")
        .append("<yt:username display='").append(esc(u.display)).append("'>").append(u.name).append("</yt:username>")
        .append("<gd:feedLink rel='").append(SCHEMA).append("user.uploads' href='").append(self)
        .append("/uploads' countHint='").append(uploads.size()).append("'/><gd:feedLink rel='").append(SCHEMA)
        .append("user.playlists' href='").append(self).append("/playlists' countHint='")
        .append(where(playlists.values(), p -> p.owner == u, null).size()).append("'/></entry>");
  }

  /** An artist: its channel's name, the related artists and the videos of its tape. */
  private String artist(Artist a) {
    StringBuilder b = new StringBuilder("<entry").append(NS).append("><id>").append(base)
        .append("/feeds/api/artists/").append(a.user.name).append("</id><title type='text'>")
        .append(esc(a.user.display)).append("</title>");
    for (User r : a.related) {
      b.append("<yt:relatedArtist id='").append(r.name).append("'>").append(esc(r.display)).append("</yt:relatedArtist>");
    }
    for (Video v : a.tape) {
      b.append("<yt:track videoId='").append(v.id).append("'/>");
    }
    return b.append("</entry>").toString();
  }

  private void channel(StringBuilder b, User u) {
    List<Video> uploads = where(videos.values(), v -> v.owner == u, null);
    b.append("<entry><id>").append(base).append("/feeds/api/channels/UC").append(u.name).append("</id><updated>")
        .append(date(now)).append("</updated>").append(category("channel")).append("<title type='text'>")
        .append(esc(u.display)).append("</title><summary>").append(esc(u.about)).append("</summary>")
        .append("<link rel='related' type='application/atom+xml' href='").append(base).append("/feeds/api/users/")
        .append(u.name).append("'/><link rel='alternate' type='text/html' href='http://www.youtube.com/channel/UC")
        .append(u.name).append("'/>");
    author(b, u).append("<media:thumbnail url='http://i.ytimg.com/i/UC").append(u.name).append("/1.jpg'/>")
        .append("<yt:channelId>UC").append(u.name).append("</yt:channelId>")
        .append("<yt:username display='").append(esc(u.display)).append("'>").append(u.name).append("</yt:username>")
        .append("<yt:channelStatistics subscriberCount='").append(u.subscribers).append("' viewCount='")
        .append(uploads.stream().mapToLong(v -> v.views).sum()).append("'/><gd:feedLink rel='").append(SCHEMA)
        .append("channel.content' href='").append(base).append("/feeds/api/users/").append(u.name)
        .append("/uploads' countHint='").append(uploads.size()).append("'/></entry>");
  }

  private void playlistLink(StringBuilder b, Playlist p) {
    String content = base + "/feeds/api/playlists/" + p.id;
    String self = base + "/feeds/api/users/" + p.owner.name + "/playlists/" + p.id;
    b.append("<entry><id>").append(self).append("</id><published>").append(date(p.published))
        .append("</published><updated>").append(date(p.published)).append("</updated>").append(category("playlistLink"))
        .append("<title type='text'>").append(esc(p.title)).append("</title><summary>").append(esc(p.summary))
        .append("</summary><content type='application/atom+xml;type=feed' src='").append(content).append("'/>")
        .append("<link rel='alternate' type='text/html' href='http://www.youtube.com/view_play_list?p=").append(p.id)
        .append("'/><link rel='self' type='application/atom+xml' href='").append(self).append("'/>");
    author(b, p.owner).append("<gd:feedLink rel='").append(SCHEMA).append("playlist' href='").append(content)
        .append("' countHint='").append(p.videos.size()).append("'/><yt:countHint>").append(p.videos.size())
        .append("</yt:countHint><media:group><media:title type='plain'>").append(esc(p.title)).append("</media:title>");
    thumbnails(b, p.videos.isEmpty() ? null : p.videos.get(0))
        .append("</media:group><yt:playlistId>").append(p.id).append("</yt:playlistId></entry>");
  }

  /** Author name is the display name; the uri ends in the username, the channel id is "UC" + username. */
  private StringBuilder author(StringBuilder b, User u) {
    return b.append("<author><name>").append(esc(u.display)).append("</name><uri>").append(base)
        .append("/feeds/api/users/").append(u.name).append("</uri><yt:userId>").append(u.name)
        .append("</yt:userId></author>");
  }

  private static StringBuilder thumbnails(StringBuilder b, Video v) {
    String[][] sizes = {{"default", "120", "90"}, {"mqdefault", "320", "180"}, {"hqdefault", "480", "360"}};
    for (int i = 0; v != null && i < sizes.length; i++) {
      b.append("<media:thumbnail url='http://i.ytimg.com/vi/").append(v.id).append('/').append(sizes[i][0])
          .append(".jpg' width='").append(sizes[i][1]).append("' height='").append(sizes[i][2])
          .append("' yt:name='").append(sizes[i][0]).append("'/>");
    }
    return b;
  }

  private static String category(String kind) {
    return "<category scheme='http://schemas.google.com/g/2005#kind' term='" + SCHEMA + kind + "'/>";
  }

  // ------------------------------------------------------------------ helpers

  private long commentCount(Video v) {
    return comments.stream().filter(c -> c.video == v).count();
  }

  /** Average on GData's 1..5 scale: a like counts 5, a dislike 1; 0 when unrated. */
  private static double rating(Video v) {
    long raters = v.likes + v.dislikes;
    return raters == 0 ? 0 : (5.0 * v.likes + v.dislikes) / raters;
  }

  /** True when every word of terms occurs (ignoring case) in one of the fields; no words match all. */
  private static boolean matches(String terms, String... fields) {
    String hay = String.join(" ", fields).toLowerCase(Locale.ROOT);
    return words(terms).stream().allMatch(hay::contains);
  }

  /** How many distinct words (over four letters) of terms occur in text. */
  private static int score(String terms, String text) {
    String hay = text.toLowerCase(Locale.ROOT);
    return (int) words(terms).stream().filter(w -> w.length() > 4 && hay.contains(w)).count();
  }

  private static List<String> words(String text) {
    return java.util.Arrays.stream(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}_-]+"))
        .filter(w -> w.length() > 0).distinct().collect(Collectors.toList());
  }

  private String link(String path, Map<String, String> q) {
    StringBuilder s = new StringBuilder(base).append(path);
    for (Map.Entry<String, String> e : q.entrySet()) {
      s.append(s.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
          .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
    }
    return s.toString();
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> q = new LinkedHashMap<>();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (pair.length() > 0) {
        q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return q;
  }

  private static int parse(String s, int def) {
    try {
      return s == null ? def : Integer.parseInt(s.trim());
    } catch (NumberFormatException e) {
      return def;
    }
  }

  private static String text(String xml, String tag) {
    Matcher m = Pattern.compile("<" + Pattern.quote(tag) + "(\\s[^>]*)?>(.*?)</" + Pattern.quote(tag) + ">",
        Pattern.DOTALL).matcher(xml);
    return m.find() ? m.group(2) : null;
  }

  private static String date(long millis) {
    return DATE.format(Instant.ofEpochMilli(millis));
  }

  private static String esc(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;")
        .replace("\"", "&quot;");
  }
}
