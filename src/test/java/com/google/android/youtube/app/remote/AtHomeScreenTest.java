/*
 * Robolectric tests that drive the app's home-media remote control, AtHomeRemoteScreen, against
 * the application's Broker and a StandInScreen added to it. Most tests first call connect, which
 * adds a screen, selects it through the RemoteControlManager and returns the remote control that
 * results; the version test instead builds its remote directly. The broker posts replies, events
 * and change notifications to the main looper, so every action is followed by idle() (or idleFor)
 * before anything is asserted. A Recorder registered as PlaybackListener keeps the last values
 * that the remote reported.
 */
package com.google.android.youtube.app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.place.connector.Broker;
import android.support.place.connector.StandInScreen;
import android.support.place.rpc.RpcData;

import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.remote.RemoteControl.RemotePlayerState;
import com.google.android.youtube.app.remote.RemoteControl.State;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home-media screens from the app's start: the app's remote control against the stand-in broker and screen. */
@RunWith(RobolectricTestRunner.class)
public class AtHomeScreenTest {

  private YouTubeApplication app;
  private Broker broker;
  /**
   * The screen most recently created, set by connect or by each round of the version test, and
   * read by the assertions on what the screen received.
   */
  private StandInScreen tv;

  @Before
  public void setUp() {
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
    // Broker.get keys the broker by the application context, so this is the same broker the app's
    // remote control talks to.
    broker = Broker.get(app);
  }

  /** Connecting checks the version and asks volume, state and name; a lost connection is retried. */
  @Test
  public void connectsAndReconnects() {
    // Version 4.4 is inside the accepted range: the version test shows that minor 0 and major 5
    // are refused.
    AtHomeRemoteScreen remote = connect(4, 4);
    assertEquals(State.CONNECTED, remote.getState());
    // These values are the screen's answers to the queries sent on connect. The name is the
    // screen's own "Living room", not the "TV" label given to the PairedScreen in connect.
    assertEquals(50, remote.getVolume());
    assertEquals(RemotePlayerState.ENDED, remote.getPlayerState());
    assertEquals("Living room", remote.getScreen().getScreenName());

    // Dropping the link removes every listener, and their onDisconnected calls are posted, so
    // idle() must run before the state shows CONNECTING.
    broker.setConnected(false);
    idle();
    assertEquals(State.CONNECTING, remote.getState());
    // While reconnecting, the manager has no current remote; once reconnected it returns the same
    // instance, not a new one.
    assertNull(app.getRemoteControlManager().getRemoteControl());
    broker.setConnected(true);
    idle();
    assertEquals(State.CONNECTED, remote.getState());
    assertSame(remote, app.getRemoteControlManager().getRemoteControl());
  }

  /** Without the broker for 10 s the reconnect times out; the screen coming back still reconnects. */
  @Test
  public void reconnectTimesOutAfterTenSeconds() {
    AtHomeRemoteScreen remote = connect(4, 4);
    broker.setConnected(false);
    // idleFor advances the looper clock. At 9 s the remote is still CONNECTING; the next second
    // reaches the 10 s limit and gives ERROR.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
    assertEquals(State.CONNECTING, remote.getState());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(State.ERROR, remote.getState());
    assertEquals(ConnectionError.RECONNECT_TIMEOUT, remote.getError());
    // Even after the timeout error, the broker coming back brings the remote back to CONNECTED.
    broker.setConnected(true);
    idle();
    assertEquals(State.CONNECTED, remote.getState());
  }

  /** A screen whose version is out of range (minor 0, or major above 4) is refused with its error and never controlled. */
  @Test
  public void refusesScreensOutOfVersionRange() {
    // Each pair is {major, minor}. {4, 0} is refused as SCREEN_OUTDATED because of minor 0; {5, 1}
    // is refused as APP_OUTDATED because 5 > 4, which is the choice the expected-error line makes.
    for (int[] version : new int[][] {{4, 0}, {5, 1}}) {
      tv = new StandInScreen("tv-" + version[0], "Old room", version[0], version[1]);
      broker.addScreen(tv);
      // The remote is built here rather than through connect, so the Recorder is attached before
      // connecting and can count exactly one error.
      AtHomeRemoteScreen remote = new AtHomeRemoteScreen(app, new AtHomeConnection(app),
          app.getUserAuthorizer(), app.getGDataClient());
      Recorder recorder = new Recorder();
      remote.addListener(recorder);
      idle();
      // Index 0 is this round's screen only because the previous round's screen is removed at the
      // end of that round.
      remote.connectScreen(new PairedScreen(broker.getConnectors().get(0), "Old room"), "v1", 0, null, null);
      idle();
      assertEquals(State.ERROR, remote.getState());
      assertEquals(1, recorder.errors);
      assertEquals(version[0] > 4 ? VersionError.APP_OUTDATED : VersionError.SCREEN_OUTDATED,
          remote.getError());
      assertEquals(false, remote.isVersionCompatible());
      // After a refusal, play must send nothing: the screen's video id stays null.
      remote.play();
      idle();
      assertNull(tv.getVideoId());
      // Removing the screen also disconnects its listeners and keeps the connector list at one
      // screen for the next round.
      broker.removeScreen(tv);
    }
  }

  /** Play a video, pause, play, seek, volume, subtitles and stop; the screen's events update the app. */
  @Test
  public void controlsTheScreenAndFollowsItsEvents() {
    AtHomeRemoteScreen remote = connect(4, 4);
    Recorder recorder = new Recorder();
    remote.addListener(recorder);

    remote.playVideo("abc", null);
    idle();
    assertEquals("abc", tv.getVideoId());
    assertEquals(RemotePlayerState.PLAYING, remote.getPlayerState());
    assertEquals("abc", recorder.videoId);
    remote.pause();
    idle();
    assertEquals(RemotePlayerState.PAUSED, recorder.playerState);
    remote.play();
    idle();
    assertEquals(RemotePlayerState.PLAYING, remote.getPlayerState());
    // Seeking to 42 is checked on both sides: the screen stores 42, and the remote reports 42.0.
    remote.seekTo(42);
    idle();
    assertEquals(42, tv.getPosition());
    assertEquals(42.0, remote.getPosition(), 0);
    // The adjustment is relative: 50 - 20 gives 30 on the screen and in the remote.
    remote.adjustVolume(-20);
    idle();
    assertEquals(30, tv.getVolume());
    assertEquals(30, remote.getVolume());
    // Another remote of the place turns the volume up: the screen's event reaches the app.
    RpcData volume = new RpcData();
    volume.putInteger("volume", 70);
    // The RPC goes straight to the screen's endpoint with null handlers, so its reply is dropped;
    // only the screen's event can change the remote's volume.
    broker.sendRpc(broker.getConnectors().get(0).getEndpointInfo(), "setVolume", volume.serialize(), null, null);
    idle();
    assertEquals(70, remote.getVolume());
    SubtitleTrack track = new SubtitleTrack(null, "en", "English");
    remote.setSubtitleTrack(track);
    idle();
    assertEquals("en", tv.getSubtitleLanguage());
    // assertSame: the listener receives the very track object the app passed in.
    assertSame(track, recorder.subtitleTrack);
    remote.stop();
    idle();
    assertEquals(RemotePlayerState.ENDED, remote.getPlayerState());
    // The rename happens on the screen side; the remote's screen name follows once the looper runs
    // the posted event.
    tv.setName("Den");
    idle();
    assertEquals("Den", remote.getScreen().getScreenName());
  }

  /** The user picks the screen of the place; the app's remote control connects to it and becomes current. */
  private AtHomeRemoteScreen connect(int major, int minor) {
    // The screen's own name differs from the "TV" label below, so the tests can tell which name
    // the remote reports.
    tv = new StandInScreen("tv-1", "Living room", major, minor);
    broker.addScreen(tv);
    // Runs the broker's posted change notification before the connector is read.
    idle();
    RemoteControlManager manager = app.getRemoteControlManager();
    // getConnectors() is empty while the broker is disconnected, so connect needs a connected
    // broker or get(0) throws.
    manager.setScreen(new PairedScreen(broker.getConnectors().get(0), "TV"));
    idle();
    return (AtHomeRemoteScreen) manager.getRemoteControl();
  }

  /**
   * Runs the tasks that are already due without advancing the clock, which is why the timeout test
   * uses idleFor instead.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Keeps only the latest value of each callback and counts errors; state and queue changes are
   * ignored.
   */
  private static final class Recorder implements PlaybackListener {
    int errors;
    String videoId;
    RemotePlayerState playerState;
    SubtitleTrack subtitleTrack;

    @Override
    public void onStateChanged(State state) {
    }

    @Override
    public void onPlayerStateChanged(RemotePlayerState state, String videoId) {
      playerState = state;
    }

    @Override
    public void onVideoChanged(String videoId) {
      this.videoId = videoId;
    }

    @Override
    public void onSubtitleTrackChanged(SubtitleTrack subtitleTrack) {
      this.subtitleTrack = subtitleTrack;
    }

    @Override
    public void onQueueChanged() {
    }

    @Override
    public void onRemoteError() {
      errors++;
    }
  }
}
