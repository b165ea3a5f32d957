// Stand-in for the outside TV pairing/lounge server and the TVs behind it, on http://localhost:{ytremote.port, 8090}.
package com.google.android.youtube.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Pairs TVs by the code they show, hands out lounge tokens, says which TVs are online, keeps each
 * account's paired screens, and plays each TV: its queue and player follow the lounge commands of
 * the remotes bound to it, and every command is answered with the TV's state. Requests are form
 * posts; answers are one record a line, each record form-encoded.
 */
public final class LoungeServer {

  /** A TV: what it plays is changed only by its remotes' commands. */
  public static final class Tv {
    public final String name;
    public final String screenId = UUID.randomUUID().toString();
    public final String pairingCode;
    public volatile boolean online = true;
    String loungeToken;
    final Set<String> remotes = new HashSet<>();
    final List<String> queue = new ArrayList<>();
    int index = -1;
    String state = "ENDED";
    double position;
    long since;

    Tv(String name, String pairingCode) {
      this.name = name;
      this.pairingCode = pairingCode;
    }

    public synchronized List<String> queue() {
      return new ArrayList<>(queue);
    }

    public synchronized String videoId() {
      return index < 0 ? null : queue.get(index);
    }

    public synchronized String state() {
      return state;
    }

    /** Seconds into the current video, counting while it plays. */
    public synchronized double position() {
      return "PLAYING".equals(state) ? position + (System.currentTimeMillis() - since) / 1000.0 : position;
    }

    synchronized void play(int newIndex, double at) {
      index = newIndex;
      position = at;
      since = System.currentTimeMillis();
      state = "PLAYING";
    }

    synchronized String record() {
      return encode("state", state, "video_id", videoId(), "index", String.valueOf(index),
          "position", String.valueOf(position()), "queue", String.join(",", queue));
    }
  }

  private final Random random = new Random();
  private final Map<String, Tv> tvs = new LinkedHashMap<>();
  private final Map<String, Map<String, String>> accountScreens = new HashMap<>();
  private final HttpServer server;

  /** Binds localhost:{port} (0 picks a free port); {@link #start} also serves. */
  public LoungeServer(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", this::handle);
  }

  public static LoungeServer start(int port) throws IOException {
    LoungeServer s = new LoungeServer(port);
    s.server.start();
    return s;
  }

  public int port() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  /** Turns on a new TV, which shows a fresh pairing code. */
  public synchronized Tv addTv(String name) {
    String code;
    do {
      code = String.format("%012d", Math.abs(random.nextLong()) % 1000000000000L);
    } while (tvByCode(code) != null);
    Tv tv = new Tv(name, code);
    tvs.put(tv.screenId, tv);
    return tv;
  }

  public static void main(String[] args) throws IOException {
    LoungeServer s = start(Integer.getInteger("ytremote.port", 8090));
    for (String name : args.length > 0 ? args : new String[] {"TV"}) {
      System.out.println(name + ": pairing code " + s.addTv(name).pairingCode);
    }
    System.out.println("Lounge stand-in on http://localhost:" + s.port());
  }

  private Tv tvByCode(String code) {
    for (Tv tv : tvs.values()) {
      if (tv.pairingCode.equals(code)) {
        return tv;
      }
    }
    return null;
  }

  private void handle(HttpExchange exchange) throws IOException {
    Map<String, String> form = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    List<String> records = new ArrayList<>();
    int status;
    synchronized (this) {
      status = answer(exchange.getRequestURI().getPath(), form, records);
    }
    byte[] body = String.join("\n", records).getBytes(StandardCharsets.UTF_8);
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private int answer(String path, Map<String, String> form, List<String> records) {
    List<String> ids = form.containsKey("screen_ids")
        ? Arrays.asList(form.get("screen_ids").split(",")) : new ArrayList<>();
    Map<String, String> screens = path.startsWith("/screens/")
        ? accountScreens.computeIfAbsent(String.valueOf(form.get("account")), a -> new LinkedHashMap<>()) : null;
    String screenId = form.get("screen_id");
    switch (path) {
      case "/pairing/get_screen":
        Tv shown = tvByCode(String.valueOf(form.get("pairing_code")));
        if (shown != null) {
          records.add(encode("screen_id", shown.screenId, "name", shown.name));
        }
        return 200;
      case "/pairing/get_lounge_token_batch":
        for (String id : ids) {
          Tv tv = tvs.get(id);
          if (tv != null) {
            if (tv.loungeToken == null) {
              tv.loungeToken = UUID.randomUUID().toString();
            }
            records.add(encode("screen_id", id, "lounge_token", tv.loungeToken));
          }
        }
        return 200;
      case "/pairing/get_screen_availability":
        for (String id : ids) {
          if (tvs.containsKey(id)) {
            records.add(encode("screen_id", id, "status", tvs.get(id).online ? "online" : "offline"));
          }
        }
        return 200;
      case "/screens/add":
        screens.put(screenId, form.get("name"));
        return 200;
      case "/screens/rename":
        if (!screens.containsKey(screenId)) {
          return 200;
        }
        screens.put(screenId, form.get("name"));
        records.add(encode("screen_id", screenId, "name", form.get("name")));
        return 200;
      case "/screens/remove":
        screens.remove(screenId);
        return 200;
      case "/screens/list":
        screens.forEach((id, name) -> records.add(encode("screen_id", id, "name", name)));
        return 200;
      case "/lounge/command":
        return command(tvs.get(screenId), form, records);
      default:
        return 404;
    }
  }

  /** Runs a remote's command on the TV; 403 for a wrong token, an unbound remote or a TV that is off. */
  private int command(Tv tv, Map<String, String> form, List<String> records) {
    String command = String.valueOf(form.get("command"));
    String remote = form.get("remote_id");
    if (tv == null || !tv.online || tv.loungeToken == null || !tv.loungeToken.equals(form.get("lounge_token"))
        || remote == null || !command.equals("bind") && !tv.remotes.contains(remote)) {
      return 403;
    }
    synchronized (tv) {
      switch (command) {
        case "bind":
          tv.remotes.add(remote);
          break;
        case "unbind":
          tv.remotes.remove(remote);
          if (Boolean.parseBoolean(form.get("stop")) && tv.index >= 0) {
            tv.position = tv.position();
            tv.state = "PAUSED";
          }
          break;
        case "set_playlist":
          tv.queue.clear();
          tv.queue.addAll(Arrays.asList(form.get("video_ids").split(",")));
          tv.play(Math.min(Integer.parseInt(form.get("index")), tv.queue.size() - 1),
              form.containsKey("t") ? Double.parseDouble(form.get("t")) : 0);
          break;
        case "add_video":
          tv.queue.add(form.get("video_id"));
          if (tv.index < 0) {
            tv.play(0, 0);
          }
          break;
        case "play":
          if (tv.index >= 0 && !"PLAYING".equals(tv.state)) {
            tv.play(tv.index, tv.position);
          }
          break;
        case "pause":
          if ("PLAYING".equals(tv.state)) {
            tv.position = tv.position();
            tv.state = "PAUSED";
          }
          break;
        case "seek":
          if (tv.index >= 0) {
            tv.position = Double.parseDouble(form.get("t"));
            tv.since = System.currentTimeMillis();
          }
          break;
        case "next":
          if (tv.index < tv.queue.size() - 1) {
            tv.play(tv.index + 1, 0);
          }
          break;
        case "previous":
          if (tv.index > 0) {
            tv.play(tv.index - 1, 0);
          }
          break;
        case "state":
          break;
        default:
          return 400;
      }
      records.add(tv.record());
    }
    return 200;
  }

  static String encode(String... fields) {
    StringBuilder record = new StringBuilder();
    for (int i = 0; i + 1 < fields.length; i += 2) {
      if (fields[i + 1] != null) {
        record.append(record.length() == 0 ? "" : "&").append(fields[i]).append('=')
            .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
      }
    }
    return record.toString();
  }

  static Map<String, String> decode(String record) {
    Map<String, String> fields = new HashMap<>();
    for (String field : record.split("&")) {
      int equals = field.indexOf('=');
      if (equals > 0) {
        fields.put(field.substring(0, equals), URLDecoder.decode(field.substring(equals + 1), StandardCharsets.UTF_8));
      }
    }
    return fields;
  }
}
