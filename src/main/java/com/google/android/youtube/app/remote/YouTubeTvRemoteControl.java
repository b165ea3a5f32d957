/*
 * Drives a TV through lounge commands: each control method becomes a call to send(), which takes
 * the session counter, token and target screen on the calling thread and hands the HTTP post to
 * the single "lounge" thread. The first row of the answer comes back through the main-looper
 * handler. If the session still matches, applyTvState updates the queue, video and player state,
 * calls listeners only for what changed, and schedules the next one-second poll. connectScreen
 * must come before any command has an effect. disconnectScreen and lostScreen bump the session, so
 * late answers are ignored.
 */
package com.google.android.youtube.app.remote;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.ytremote.backend.impl.LoungeHttp;
import com.google.android.ytremote.backend.impl.LoungeTokenClient;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.LoungeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Remote control of a TV screen through its lounge session on the lounge server. Commands go out
 * in order on one background thread; every answer is the TV's state, which is applied and told to
 * the listeners on the main thread. While connected the TV's state is polled once a second.
 */
public final class YouTubeTvRemoteControl implements RemoteControl {

  /**
   * Sent with every command as remote_id; it is fixed for the object's life by
   * loadFromPreferences.
   */
  private final String remoteId;
  private final LoungeTokenClient loungeTokenClient = new LoungeTokenClient();
  /**
   * One daemon thread runs commands in the order they were queued, so the bind queued by
   * connectScreen goes out before the set_playlist queued after it.
   */
  private final Executor executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
    @Override
    public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable, "lounge");
      thread.setDaemon(true);
      return thread;
    }
  });
  /**
   * Bound to the main looper, so answers, failures and polls all run on the main thread, one at a
   * time.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Copy-on-write lets a listener add or remove itself while a callback loop is iterating, without
   * a ConcurrentModificationException.
   */
  private final List<PlaybackListener> listeners = new CopyOnWriteArrayList<PlaybackListener>();
  /**
   * Asks for the TV's state; applyTvState reposts this 1000 ms after each answer, so polling lasts
   * only as long as answers keep coming.
   */
  private final Runnable poll = new Runnable() {
    @Override
    public void run() {
      send("state");
    }
  };

  /** Counts connects and disconnects, so that answers for an earlier session are dropped. */
  private int session;
  private State state = State.OFFLINE;
  private YouTubeTvScreen screen;
  /**
   * Volatile because it is written on the main thread from answers and read in send; when it is
   * null, the lounge thread fetches a token for that command.
   */
  private volatile LoungeToken loungeToken;
  private SubtitleTrack subtitleTrack;
  /**
   * The ids given by setQueue; playVideo sends the whole list when the chosen video is in it.
   */
  private List<String> requestedQueue = Collections.emptyList();
  private List<String> queue = Collections.emptyList();
  /**
   * Index of the playing video in queue, as the TV reports it; -1 until the first answer, which
   * makes both canSkip checks false.
   */
  private int queueIndex = -1;
  private RemotePlayerState playerState = RemotePlayerState.UNCONFIRMED;
  private String videoId;
  private double position;

  public YouTubeTvRemoteControl(SharedPreferences preferences) {
    remoteId = loadFromPreferences(preferences);
  }

  /** Returns this device's id as a remote, made once and kept in the preferences. */
  public static synchronized String loadFromPreferences(SharedPreferences preferences) {
    String id = preferences.getString("ytremote_remote_id", null);
    if (id == null) {
      id = UUID.randomUUID().toString();
      // The method is synchronized and commit writes before returning, so two first calls in a row
      // can't store two different ids.
      preferences.edit().putString("ytremote_remote_id", id).commit();
    }
    return id;
  }

  @Override
  public State getState() {
    return state;
  }

  @Override
  public YouTubeTvScreen getScreen() {
    return screen;
  }

  @Override
  public void connectScreen(RemoteScreen remoteScreen, String videoId, long startTimeSec,
      SubtitleTrack subtitleTrack, WatchFeature feature) {
    // Bumping the session first makes answers still in flight for the previous screen fail the
    // check in send's callbacks.
    session++;
    screen = (YouTubeTvScreen) remoteScreen;
    // May be null; the first command then fetches a token on the lounge thread.
    loungeToken = screen.getScreen().getLoungeToken();
    this.subtitleTrack = subtitleTrack;
    // CONNECTED comes only when the first answer arrives in applyTvState.
    setState(State.CONNECTING);
    send("bind");
    if (videoId != null) {
      // Queued after bind on the same thread; for example, video "abc" at 30 s sends
      // video_ids=abc, index=0, t=30.
      send("set_playlist", "video_ids", videoId, "index", "0", "t", String.valueOf(startTimeSec));
    }
  }

  @Override
  public void disconnectScreen(boolean stopPlayback) {
    // The unbind is queued under the old session, so its answer is dropped once the session
    // changes below.
    if (screen != null) {
      send("unbind", "stop", String.valueOf(stopPlayback));
    }
    session++;
    screen = null;
    // Removes a pending poll; commands already queued still go out, but their answers fail the
    // session check.
    handler.removeCallbacks(poll);
    setState(State.OFFLINE);
  }

  @Override
  public RemotePlayerState getPlayerState() {
    return playerState;
  }

  @Override
  public String getVideoId() {
    return videoId;
  }

  @Override
  public double getPosition() {
    return position;
  }

  @Override
  public SubtitleTrack getSubtitleTrack() {
    return subtitleTrack;
  }

  @Override
  public void play() {
    send("play");
  }

  @Override
  public void pause() {
    send("pause");
  }

  @Override
  public void seekTo(int seconds) {
    send("seek", "t", String.valueOf(seconds));
  }

  @Override
  public void next() {
    send("next");
  }

  @Override
  public void previous() {
    send("previous");
  }

  @Override
  public boolean canSkipNext() {
    // True only when a later entry exists: with 3 queued videos, index 1 allows next, while index
    // 2 or -1 doesn't.
    return queueIndex >= 0 && queueIndex < queue.size() - 1;
  }

  @Override
  public boolean canSkipPrevious() {
    return queueIndex > 0;
  }

  @Override
  public boolean canPlay(Video video) {
    return video.privacy != Video.Privacy.PRIVATE;
  }

  @Override
  public UnavailableReason getUnplayableReason(Video video) {
    return video.privacy == Video.Privacy.PRIVATE ? UnavailableReason.PRIVATE : null;
  }

  @Override
  public void setQueue(List<String> videoIds, List<WatchFeature> features) {
    // Copied, so later changes to the caller's list don't change what playVideo sends.
    requestedQueue = new ArrayList<String>(videoIds);
  }

  @Override
  public void playVideo(String videoId, WatchFeature feature) {
    // A video found in the requested queue sends the whole queue at its position: queue [a, b, c]
    // and video b give video_ids=a,b,c, index=1. Any other video is sent alone at index 0.
    int index = requestedQueue.indexOf(videoId);
    List<String> videoIds = index < 0 ? Collections.singletonList(videoId) : requestedQueue;
    send("set_playlist", "video_ids", TextUtils.join(",", videoIds),
        "index", String.valueOf(Math.max(index, 0)));
    // The video is the screen's at once: the watch page checks for it as soon as this returns.
    setVideoId(videoId);
  }

  @Override
  public boolean supportsQueue() {
    return true;
  }

  @Override
  public void queueVideo(String videoId, WatchFeature feature) {
    send("add_video", "video_id", videoId);
  }

  @Override
  public void addListener(PlaybackListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(PlaybackListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void notifyListener(PlaybackListener listener) {
    // Gives one listener the current state, video and queue without waiting for a change.
    listener.onStateChanged(state);
    listener.onPlayerStateChanged(playerState, videoId);
    listener.onQueueChanged();
  }

  private void setState(State state) {
    // Listeners hear only real transitions; setting the same state again is silent.
    if (this.state != state) {
      this.state = state;
      for (PlaybackListener listener : listeners) {
        listener.onStateChanged(state);
      }
    }
  }

  /** Sends a lounge command for the current screen; nothing is sent without one. */
  private void send(final String command, String... arguments) {
    if (screen == null) {
      return;
    }
    // Session, token and target are captured now, so the background work and its answer belong to
    // the screen that was current at this call.
    final int commandSession = session;
    final LoungeToken commandToken = loungeToken;
    final CloudScreen target = screen.getScreen();
    // Builds alternating key/value fields; every caller passes its arguments as key, value pairs,
    // which are appended after these.
    final List<String> fields = new ArrayList<String>(Arrays.asList("screen_id",
        target.getScreenId().toString(), "remote_id", remoteId, "command", command));
    fields.addAll(Arrays.asList(arguments));
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          // With no known token, the token client is asked for this screen's token; a missing
          // entry ends in the IOException below.
          final LoungeToken usedToken = commandToken != null ? commandToken
              : loungeTokenClient.getLoungeTokens(
                  Collections.singletonList(target.getScreenId())).get(target.getScreenId());
          if (usedToken == null) {
            throw new IOException("No lounge token for " + target);
          }
          fields.add("lounge_token");
          fields.add(usedToken.toString());
          // Blocks the lounge thread until the server answers; only the first of the answer's rows
          // is used.
          final List<Map<String, String>> answer =
              LoungeHttp.post("/lounge/command", fields.toArray(new String[fields.size()]));
          handler.post(new Runnable() {
            @Override
            public void run() {
              // Answers from an earlier session are dropped, so a disconnected or replaced screen
              // can't bring its state back.
              if (commandSession == session) {
                // The token that worked is kept, so later commands skip the fetch.
                loungeToken = usedToken;
                if (!answer.isEmpty()) {
                  applyTvState(answer.get(0));
                }
              }
            }
          });
        } catch (IOException e) {
          // Any IOException, including a missing token, ends the session through lostScreen,
          // unless the session has already moved on.
          L.warn("Lounge command " + command + " failed", e);
          handler.post(new Runnable() {
            @Override
            public void run() {
              if (commandSession == session) {
                lostScreen();
              }
            }
          });
        }
      }
    });
  }

  private void applyTvState(Map<String, String> tv) {
    setState(State.CONNECTED);
    // Each answer moves the next poll to one second from now, so at most one poll is pending.
    handler.removeCallbacks(poll);
    handler.postDelayed(poll, 1000);
    // The answer must carry position and index as numbers and state as a RemotePlayerState name; a
    // missing or malformed value throws here.
    position = Double.parseDouble(tv.get("position"));
    String tvQueue = tv.get("queue");
    // A missing or empty queue becomes an empty list, and "a,b" becomes [a, b].
    List<String> newQueue = TextUtils.isEmpty(tvQueue)
        ? Collections.<String>emptyList() : Arrays.asList(tvQueue.split(","));
    int newIndex = Integer.parseInt(tv.get("index"));
    // onQueueChanged fires only when the ids or the index differ from the last answer.
    if (!newQueue.equals(queue) || newIndex != queueIndex) {
      queue = newQueue;
      queueIndex = newIndex;
      for (PlaybackListener listener : listeners) {
        listener.onQueueChanged();
      }
    }
    // setVideoId calls onVideoChanged itself; a new video also forces onPlayerStateChanged even
    // when the state name is unchanged.
    boolean videoChanged = setVideoId(tv.get("video_id"));
    RemotePlayerState newPlayerState = RemotePlayerState.valueOf(tv.get("state"));
    if (videoChanged || newPlayerState != playerState) {
      playerState = newPlayerState;
      for (PlaybackListener listener : listeners) {
        listener.onPlayerStateChanged(playerState, videoId);
      }
    }
  }

  private boolean setVideoId(String newVideoId) {
    // Because playVideo sets the id early, the TV's later answer with the same id counts as no
    // change and isn't announced twice; two nulls also count as equal.
    if (TextUtils.equals(newVideoId, videoId)) {
      return false;
    }
    videoId = newVideoId;
    for (PlaybackListener listener : listeners) {
      listener.onVideoChanged(videoId);
    }
    return true;
  }

  /** The TV or the lounge server can't be reached any more: the session ends in ERROR. */
  private void lostScreen() {
    // Same teardown as disconnectScreen but with no unbind sent; listeners get onRemoteError
    // before the state becomes ERROR.
    session++;
    screen = null;
    handler.removeCallbacks(poll);
    for (PlaybackListener listener : listeners) {
      listener.onRemoteError();
    }
    setState(State.ERROR);
  }
}
