/*
 * Keeps an on-device account in a SQLite database with three tables: playlists, their items and
 * channel subscriptions. Callers reach it through get(), which holds one instance per application
 * context, and each query and update method is synchronized on that instance, so multi-step writes
 * do not interleave. Three fixed list ids are created on first use by playlist() or addItem().
 * Edit and delete leave them alone because their kind is not the user kind. Item order is a
 * 1-based position column that adds, removals and moves keep dense, except for history, which is
 * ordered by time added and capped.
 */
package com.google.android.apps.youtube.core.async;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Local (offline) account store: user playlists, "Watch Later", "Favorites",
 * watch history and channel subscriptions kept on the device.
 */
final class LocalStore extends SQLiteOpenHelper {

  /** Special, device-local list ids. */
  static final String WATCH_LATER = "WL";
  /**
   * Each special id is stored as both the row id and the kind, which keeps these rows out of
   * userPlaylists().
   */
  static final String FAVORITES = "FAV";
  static final String HISTORY = "HIST";

  /** User-created playlist ids built on this prefix. */
  static final String PLAYLIST_PREFIX = "LOCALPL";

  /**
   * Kind given to every playlist made by createPlaylist(). Only rows of this kind are listed,
   * edited or deleted as user playlists.
   */
  static final String KIND_USER = "user";

  /**
   * Most history rows kept after each history add; rows beyond this, oldest by added time, are
   * deleted.
   */
  private static final int HISTORY_LIMIT = 200;
  /**
   * Source of the hex digits appended by newId().
   */
  private static final SecureRandom RANDOM = new SecureRandom();

  /**
   * Shared instance returned by get(), rebuilt whenever sApplication changes.
   */
  private static LocalStore sInstance;
  private static Context sApplication;

  /**
   * Row of the playlists table. created and updated hold System.currentTimeMillis() values.
   */
  static final class Playlist {
    String id;
    String kind;
    String title;
    String summary;
    boolean isPrivate;
    long created;
    long updated;
  }

  /**
   * Row of the items table. position is 1-based within its playlist, and entryId is the table's
   * primary key across all playlists.
   */
  static final class Item {
    String entryId;
    String playlistId;
    String videoId;
    int position;
    long added;
    String title;
    String description;
    String author;
    String channelId;
    int duration;
    String views;
    String published;
    String likes;
  }

  /**
   * Row of the subscriptions table. channel_id is UNIQUE in the schema, so a channel has at most
   * one row.
   */
  static final class Subscription {
    String id;
    String channelId;
    String title;
    String thumbnail;
    long added;
  }

  /** Video metadata used to denormalise an item for display. */
  static final class VideoMeta {
    String videoId;
    String title;
    String description;
    String author;
    String channelId;
    int duration;
    String views;
    String published;
    String likes;
  }

  /**
   * Returns the shared store and replaces it whenever the caller's application context is not the
   * one it was built with. The class lock makes the check and the replacement one step.
   */
  static synchronized LocalStore get(Context context) {
    // One store per application (a new one, as in a test, opens its own).
    if (sInstance == null || sApplication != context.getApplicationContext()) {
      sApplication = context.getApplicationContext();
      sInstance = new LocalStore(sApplication);
    }
    return sInstance;
  }

  private LocalStore(Context context) {
    // Names local_account.db at schema version 1. The helper opens it on the first
    // getReadableDatabase or getWritableDatabase call and runs onCreate if the database is new.
    super(context, "local_account.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE playlists (id TEXT PRIMARY KEY, kind TEXT NOT NULL,"
        + " title TEXT, summary TEXT, private INTEGER NOT NULL DEFAULT 0,"
        + " created INTEGER NOT NULL, updated INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE items (entry_id TEXT PRIMARY KEY, playlist_id TEXT NOT NULL,"
        + " video_id TEXT NOT NULL, position INTEGER NOT NULL, added INTEGER NOT NULL,"
        + " title TEXT, description TEXT, author TEXT, channel_id TEXT,"
        + " duration INTEGER NOT NULL DEFAULT 0, views TEXT)");
    // Serves the per-playlist lookups that order by position.
    db.execSQL("CREATE INDEX items_playlist ON items (playlist_id, position)");
    // The UNIQUE constraint on channel_id backs subscribe()'s one-row-per-channel check.
    db.execSQL("CREATE TABLE subscriptions (id TEXT PRIMARY KEY, channel_id TEXT NOT NULL UNIQUE,"
        + " title TEXT, thumbnail TEXT, added INTEGER NOT NULL)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // No migrations yet.
  }

  /**
   * Appends 16 random hex digits, 0-9 and a-f, to the prefix, so LE gives an 18-character entry
   * id.
   */
  static String newId(String prefix) {
    StringBuilder sb = new StringBuilder(prefix);
    for (int i = 0; i < 16; i++) {
      sb.append(Character.forDigit(RANDOM.nextInt(16), 16));
    }
    return sb.toString();
  }

  /**
   * True only for the three fixed list ids. User playlist ids start with PLAYLIST_PREFIX and match
   * none of them.
   */
  static boolean isSpecial(String playlistId) {
    return FAVORITES.equals(playlistId)
        || WATCH_LATER.equals(playlistId)
        || HISTORY.equals(playlistId);
  }

  // ---- playlists -----------------------------------------------------------

  synchronized List<Playlist> userPlaylists() {
    List<Playlist> result = new ArrayList<Playlist>();
    // Special lists carry their own kind, so only user-created playlists come back, newest first.
    Cursor c = getReadableDatabase().query("playlists", null, "kind = ?",
        new String[] { KIND_USER }, null, null, "created DESC");
    try {
      while (c.moveToNext()) {
        result.add(readPlaylist(c));
      }
    } finally {
      c.close();
    }
    return result;
  }

  synchronized Playlist playlist(String id) {
    // Special ids are created on demand, so this never returns null for them. An unknown user id
    // yields null.
    if (isSpecial(id)) {
      return ensureSpecial(id);
    }
    Cursor c = getReadableDatabase().query("playlists", null, "id = ?",
        new String[] { id }, null, null, null);
    try {
      return c.moveToFirst() ? readPlaylist(c) : null;
    } finally {
      c.close();
    }
  }

  synchronized Playlist createPlaylist(String title, String summary, boolean isPrivate) {
    long now = System.currentTimeMillis();
    Playlist p = new Playlist();
    p.id = newId(PLAYLIST_PREFIX);
    p.kind = KIND_USER;
    // A null or empty title falls back to a fixed default title; a null summary becomes empty.
    p.title = title == null || title.length() == 0 ? "Playlista" : title;
    p.summary = summary == null ? "" : summary;
    p.isPrivate = isPrivate;
    p.created = now;
    p.updated = now;
    getWritableDatabase().insert("playlists", null, values(p));
    return p;
  }

  synchronized Playlist updatePlaylist(String id, String title, String summary, Boolean isPrivate) {
    Playlist p = playlist(id);
    // A missing playlist returns null. A special list, whose kind is its id, comes back unchanged
    // without a write.
    if (p == null || !KIND_USER.equals(p.kind)) {
      return p;
    }
    // A null or empty title, a null summary and a null privacy flag each keep the stored value, so
    // callers pass only what changes.
    if (title != null && title.length() > 0) {
      p.title = title;
    }
    if (summary != null) {
      p.summary = summary;
    }
    if (isPrivate != null) {
      p.isPrivate = isPrivate;
    }
    p.updated = System.currentTimeMillis();
    getWritableDatabase().update("playlists", values(p), "id = ?", new String[] { id });
    return p;
  }

  /** Deletes a user playlist and all of its items. Special lists are protected. */
  synchronized boolean deletePlaylist(String id) {
    SQLiteDatabase db = getWritableDatabase();
    db.beginTransaction();
    try {
      // The kind filter leaves special lists untouched. Items are deleted only when a playlist row
      // went, and the transaction keeps the two deletes together.
      int rows = db.delete("playlists", "id = ? AND kind = ?", new String[] { id, KIND_USER });
      if (rows > 0) {
        db.delete("items", "playlist_id = ?", new String[] { id });
      }
      db.setTransactionSuccessful();
      return rows > 0;
    } finally {
      db.endTransaction();
    }
  }

  /** Lazily materialises the three special lists so they always exist. */
  private Playlist ensureSpecial(String id) {
    // Called only from playlist() and addItem(), both synchronized, so the lookup and the insert
    // below cannot race.
    Cursor c = getReadableDatabase().query("playlists", null, "id = ?",
        new String[] { id }, null, null, null);
    try {
      if (c.moveToFirst()) {
        return readPlaylist(c);
      }
    } finally {
      c.close();
    }
    long now = System.currentTimeMillis();
    Playlist p = new Playlist();
    p.id = id;
    // Kind equals the id, which keeps the row out of every query filtered on KIND_USER.
    p.kind = id;
    // The title is picked by id, and any id other than Favorites or Watch Later gets the history
    // title.
    p.title = FAVORITES.equals(id) ? "Ulubione" : WATCH_LATER.equals(id) ? "Do obejrzenia" : "Historia";
    p.summary = "";
    p.isPrivate = true;
    p.created = now;
    p.updated = now;
    getWritableDatabase().insert("playlists", null, values(p));
    return p;
  }

  private void touch(String playlistId) {
    // Bumps only the updated column. When no playlist row has this id, nothing changes.
    ContentValues cv = new ContentValues();
    cv.put("updated", System.currentTimeMillis());
    getWritableDatabase().update("playlists", cv, "id = ?", new String[] { playlistId });
  }

  // ---- playlist items ------------------------------------------------------

  synchronized List<Item> items(String playlistId) {
    List<Item> result = new ArrayList<Item>();
    // History lists the most recently added first; other lists follow position.
    String order = HISTORY.equals(playlistId) ? "added DESC" : "position ASC";
    Cursor c = getReadableDatabase().query("items", null, "playlist_id = ?",
        new String[] { playlistId }, null, null, order);
    try {
      while (c.moveToNext()) {
        result.add(readItem(c));
      }
    } finally {
      c.close();
    }
    return result;
  }

  synchronized int count(String playlistId) {
    Cursor c = getReadableDatabase().rawQuery(
        "SELECT COUNT(*) FROM items WHERE playlist_id = ?", new String[] { playlistId });
    try {
      return c.moveToFirst() ? c.getInt(0) : 0;
    } finally {
      c.close();
    }
  }

  synchronized String firstVideoId(String playlistId) {
    // Reads the whole list to take its head, so for history this is the latest video and elsewhere
    // the one at position 1.
    List<Item> list = items(playlistId);
    return list.isEmpty() ? null : list.get(0).videoId;
  }

  synchronized Item item(String playlistId, String entryId) {
    Cursor c = getReadableDatabase().query("items", null,
        "playlist_id = ? AND entry_id = ?", new String[] { playlistId, entryId },
        null, null, null);
    try {
      return c.moveToFirst() ? readItem(c) : null;
    } finally {
      c.close();
    }
  }

  synchronized Item itemForVideo(String playlistId, String videoId) {
    Cursor c = getReadableDatabase().query("items", null,
        "playlist_id = ? AND video_id = ?", new String[] { playlistId, videoId },
        null, null, "position ASC");
    try {
      return c.moveToFirst() ? readItem(c) : null;
    } finally {
      c.close();
    }
  }

  /** Adds a video. History re-adds move the video to the top and de-dupe. */
  synchronized Item addItem(String playlistId, VideoMeta meta) {
    // Makes sure the special list row exists, so the touch() below has a row to update.
    if (isSpecial(playlistId)) {
      ensureSpecial(playlistId);
    }
    SQLiteDatabase db = getWritableDatabase();
    // Deleting the old row rather than updating it gives the re-added video a fresh entry id and
    // added time, which puts it first.
    if (HISTORY.equals(playlistId)) {
      // Keep a single row per video, most recent first.
      db.delete("items", "playlist_id = ? AND video_id = ?",
          new String[] { playlistId, meta.videoId });
    } else if (isSpecial(playlistId)) {
      // Watch Later / Favorites: no duplicates.
      Item existing = itemForVideo(playlistId, meta.videoId);
      if (existing != null) {
        // A duplicate add returns the stored item and skips touch(), so the list's updated time
        // does not move.
        return existing;
      }
    }
    Item item = new Item();
    item.entryId = newId("LE");
    item.playlistId = playlistId;
    item.videoId = meta.videoId;
    // Appends after the current maximum, so positions 1, 2, 3 give 4. History rows get positions
    // too, but they are never ordered by them.
    item.position = nextPosition(playlistId);
    item.added = System.currentTimeMillis();
    copyMeta(item, meta);
    db.insert("items", null, values(item));
    // Keeps the newest HISTORY_LIMIT rows by added time, so the 201st add deletes the oldest one.
    if (HISTORY.equals(playlistId)) {
      // Cap the history size.
      db.execSQL("DELETE FROM items WHERE playlist_id = ? AND entry_id NOT IN"
          + " (SELECT entry_id FROM items WHERE playlist_id = ? ORDER BY added DESC"
          + " LIMIT " + HISTORY_LIMIT + ")", new Object[] { playlistId, playlistId });
    }
    touch(playlistId);
    return item;
  }

  /** Refreshes the cached metadata of an existing item. */
  synchronized void updateMeta(Item item, VideoMeta meta) {
    // Rewrites every column from the item, so the item must carry its stored entryId, position and
    // added values. Only the fields copyMeta sets take new values.
    copyMeta(item, meta);
    getWritableDatabase().update("items", values(item), "entry_id = ?",
        new String[] { item.entryId });
  }

  synchronized boolean removeItem(String playlistId, String entryId) {
    SQLiteDatabase db = getWritableDatabase();
    int rows = db.delete("items", "playlist_id = ? AND entry_id = ?",
        new String[] { playlistId, entryId });
    // Renumbering closes the gap, so deleting position 2 of 1, 2, 3 leaves 1, 2. When no row
    // matched, nothing is renumbered or touched.
    if (rows > 0) {
      renumber(playlistId);
      touch(playlistId);
    }
    return rows > 0;
  }

  synchronized boolean clear(String playlistId) {
    SQLiteDatabase db = getWritableDatabase();
    int rows = db.delete("items", "playlist_id = ?", new String[] { playlistId });
    // The playlist's updated time moves even when the list was already empty.
    touch(playlistId);
    return rows > 0;
  }

  /** Moves an item so it sits at {@code newPosition} (1-based) in the playlist. */
  synchronized Item moveItem(String playlistId, String entryId, int newPosition) {
    // Rebuilds the order in memory: take the item out, clamp the target, reinsert it, then rewrite
    // every position 1..n in one transaction.
    List<Item> ordered = items(playlistId);
    Item moved = null;
    for (Item it : ordered) {
      if (it.entryId.equals(entryId)) {
        moved = it;
      }
    }
    if (moved == null) {
      // An unknown entry id returns null and writes nothing.
      return null;
    }
    ordered.remove(moved);
    // Clamping example: with five items, four remain after removal, so newPosition 0 gives index 0
    // (first) and 99 gives index 4 (last).
    int index = Math.max(0, Math.min(ordered.size(), newPosition - 1));
    ordered.add(index, moved);
    SQLiteDatabase db = getWritableDatabase();
    db.beginTransaction();
    try {
      for (int i = 0; i < ordered.size(); i++) {
        Item it = ordered.get(i);
        it.position = i + 1;
        ContentValues cv = new ContentValues();
        cv.put("position", it.position);
        db.update("items", cv, "entry_id = ?", new String[] { it.entryId });
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    touch(playlistId);
    return moved;
  }

  private int nextPosition(String playlistId) {
    Cursor c = getReadableDatabase().rawQuery(
        "SELECT MAX(position) FROM items WHERE playlist_id = ?", new String[] { playlistId });
    try {
      // Returns one more than the highest stored position, or 1 when the cursor has no row.
      return c.moveToFirst() ? c.getInt(0) + 1 : 1;
    } finally {
      c.close();
    }
  }

  private void renumber(String playlistId) {
    // History order comes from added, so its positions are left as they are.
    if (HISTORY.equals(playlistId)) {
      return;
    }
    List<Item> ordered = items(playlistId);
    SQLiteDatabase db = getWritableDatabase();
    // Writes 1..n in current position order, giving the list dense positions again.
    for (int i = 0; i < ordered.size(); i++) {
      ContentValues cv = new ContentValues();
      cv.put("position", i + 1);
      db.update("items", cv, "entry_id = ?", new String[] { ordered.get(i).entryId });
    }
  }

  // ---- subscriptions -------------------------------------------------------

  synchronized List<Subscription> subscriptions() {
    List<Subscription> result = new ArrayList<Subscription>();
    // Sorted by title, ignoring case.
    Cursor c = getReadableDatabase().query("subscriptions", null, null, null, null, null,
        "title COLLATE NOCASE ASC");
    try {
      while (c.moveToNext()) {
        result.add(readSubscription(c));
      }
    } finally {
      c.close();
    }
    return result;
  }

  synchronized Subscription subscription(String id) {
    Cursor c = getReadableDatabase().query("subscriptions", null, "id = ?",
        new String[] { id }, null, null, null);
    try {
      return c.moveToFirst() ? readSubscription(c) : null;
    } finally {
      c.close();
    }
  }

  synchronized Subscription subscriptionForChannel(String channelId) {
    Cursor c = getReadableDatabase().query("subscriptions", null, "channel_id = ?",
        new String[] { channelId }, null, null, null);
    try {
      return c.moveToFirst() ? readSubscription(c) : null;
    } finally {
      c.close();
    }
  }

  synchronized Subscription subscribe(String channelId, String title, String thumbnail) {
    // Subscribing to a channel twice returns the first row unchanged, keeping its title and
    // thumbnail.
    Subscription existing = subscriptionForChannel(channelId);
    if (existing != null) {
      return existing;
    }
    Subscription s = new Subscription();
    s.id = newId("LS");
    s.channelId = channelId;
    // A null or empty title falls back to the channel id.
    s.title = title == null || title.length() == 0 ? channelId : title;
    s.thumbnail = thumbnail;
    s.added = System.currentTimeMillis();
    ContentValues cv = new ContentValues();
    cv.put("id", s.id);
    cv.put("channel_id", s.channelId);
    cv.put("title", s.title);
    cv.put("thumbnail", s.thumbnail);
    cv.put("added", s.added);
    getWritableDatabase().insert("subscriptions", null, cv);
    return s;
  }

  synchronized boolean unsubscribe(String id) {
    // Deletes by subscription id, not by channel id. Returns true only if a row was removed.
    return getWritableDatabase().delete("subscriptions", "id = ?", new String[] { id }) > 0;
  }

  // ---- mapping -------------------------------------------------------------

  private static void copyMeta(Item item, VideoMeta meta) {
    // Copies the display fields from meta. The item's keys, position and added time are left
    // alone.
    item.title = meta.title;
    item.description = meta.description;
    item.author = meta.author;
    item.channelId = meta.channelId;
    item.duration = meta.duration;
    item.views = meta.views;
  }

  private static ContentValues values(Playlist p) {
    ContentValues cv = new ContentValues();
    cv.put("id", p.id);
    cv.put("kind", p.kind);
    cv.put("title", p.title);
    cv.put("summary", p.summary);
    // Stored as 0 or 1; readPlaylist treats any nonzero value as true.
    cv.put("private", p.isPrivate ? 1 : 0);
    cv.put("created", p.created);
    cv.put("updated", p.updated);
    return cv;
  }

  private static ContentValues values(Item item) {
    ContentValues cv = new ContentValues();
    cv.put("entry_id", item.entryId);
    cv.put("playlist_id", item.playlistId);
    cv.put("video_id", item.videoId);
    cv.put("position", item.position);
    cv.put("added", item.added);
    cv.put("title", item.title);
    cv.put("description", item.description);
    cv.put("author", item.author);
    cv.put("channel_id", item.channelId);
    cv.put("duration", item.duration);
    cv.put("views", item.views);
    return cv;
  }

  private static Playlist readPlaylist(Cursor c) {
    Playlist p = new Playlist();
    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column. Every query here
    // selects all columns.
    p.id = c.getString(c.getColumnIndexOrThrow("id"));
    p.kind = c.getString(c.getColumnIndexOrThrow("kind"));
    p.title = c.getString(c.getColumnIndexOrThrow("title"));
    p.summary = c.getString(c.getColumnIndexOrThrow("summary"));
    p.isPrivate = c.getInt(c.getColumnIndexOrThrow("private")) != 0;
    p.created = c.getLong(c.getColumnIndexOrThrow("created"));
    p.updated = c.getLong(c.getColumnIndexOrThrow("updated"));
    return p;
  }

  private static Item readItem(Cursor c) {
    Item item = new Item();
    item.entryId = c.getString(c.getColumnIndexOrThrow("entry_id"));
    item.playlistId = c.getString(c.getColumnIndexOrThrow("playlist_id"));
    item.videoId = c.getString(c.getColumnIndexOrThrow("video_id"));
    item.position = c.getInt(c.getColumnIndexOrThrow("position"));
    item.added = c.getLong(c.getColumnIndexOrThrow("added"));
    item.title = c.getString(c.getColumnIndexOrThrow("title"));
    item.description = c.getString(c.getColumnIndexOrThrow("description"));
    item.author = c.getString(c.getColumnIndexOrThrow("author"));
    item.channelId = c.getString(c.getColumnIndexOrThrow("channel_id"));
    item.duration = c.getInt(c.getColumnIndexOrThrow("duration"));
    item.views = c.getString(c.getColumnIndexOrThrow("views"));
    return item;
  }

  private static Subscription readSubscription(Cursor c) {
    Subscription s = new Subscription();
    s.id = c.getString(c.getColumnIndexOrThrow("id"));
    s.channelId = c.getString(c.getColumnIndexOrThrow("channel_id"));
    s.title = c.getString(c.getColumnIndexOrThrow("title"));
    s.thumbnail = c.getString(c.getColumnIndexOrThrow("thumbnail"));
    s.added = c.getLong(c.getColumnIndexOrThrow("added"));
    return s;
  }
}
