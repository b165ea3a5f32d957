package com.google.android.youtube.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.apps.youtube.core.player.PlayerView;
import com.google.android.youtube.R;
import com.google.android.youtube.api.jar.client.RemotePlayerClient;
import com.google.android.youtube.app.WatchTest;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.stub.AdStatsServer;
import com.google.android.youtube.stub.GDataServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.util.ReflectionHelpers;

/** The embeddable player: an app binds the player service and plays a video of the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddedPlayerTest {

  private YouTubeApplication app;
  private GDataServer server;
  private AdStatsServer ads;
  private ExampleHost host;

  @BeforeClass
  public static void bindRealServices() {
    System.setProperty("robolectric.bindRealServices", "true");
  }

  @AfterClass
  public static void clearRealServices() {
    System.clearProperty("robolectric.bindRealServices");
  }

  @Before
  public void setUp() throws Exception {
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
    server = GDataServer.start(8080);
    // Every stream lasts 5 s, with a buffering pause at 2 s.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      MediaInfo info = new MediaInfo(5000, 0);
      info.scheduleBufferUnderrunAtOffset(2000, 500);
      return info;
    });
    host = new ExampleHost(app);
    host.client.connect();
    until("connected");
  }

  @After
  public void tearDown() {
    host.client.disconnect();
    server.stop();
    if (ads != null) {
      ads.stop();
    }
  }

  /** Loading, playing, time, pause, fullscreen, the end and an error reach the app. */
  @Test
  public void playerEventsReachTheApp() throws Exception {
    load("aliPasta001");
    until("playing");
    idle(1500);
    call(() -> host.client.service.pause());
    until("paused");
    tap(R.string.player_fullscreen);
    until("fullscreen true");
    inOrder("loading", "loaded aliPasta001 Ten minute tomato pasta 412000 0 false false",
        "started", "playing", "time 0/5000", "time 1000/5000", "paused", "fullscreen true");
    call(() -> host.client.service.play());
    idle(6000);
    inOrder("ended", "playlist ended");
    load("noSuchVideo");
    until("error REQUEST_FAILED");
  }

  /** The service sets the app's controls to the playback state; the user's taps drive it. */
  @Test
  public void controlsFollowThePlayerAndTheUserDrivesIt() throws Exception {
    load("aliBread003");
    until("playing");
    tap(R.string.player_pause);
    until("paused");
    assertFalse(find("00:05").isEmpty());
    assertFalse(find(app.getString(R.string.player_play)).isEmpty());
    SeekBar timeBar = (SeekBar) WatchTest.find(host.controls, SeekBar.class);
    timeBar.setProgress(3000);
    host.controls.onStartTrackingTouch(timeBar);
    host.controls.onStopTrackingTouch(timeBar);
    until("seek 3000");
    tap(R.string.player_play);
    assertFalse(find(app.getString(R.string.player_pause)).isEmpty());
  }

  /** The ad overlay, watermark, live overlay, subtitles, thumbnail and ad client. */
  @Test
  public void overlaysFollowThePlayer() throws Exception {
    host.ad.setCallToActionText("An earlier ad", "Open");
    assertEquals(View.VISIBLE,
        WatchTest.find(host.controls.getAdContainer(), Button.class).getVisibility());
    host.watermark.setWatermark(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), true);
    load("barHel00001");
    until("thumbnail hidden");
    assertTrue(host.events.containsAll(
        Arrays.asList("thumbnail shown", "ad dismissed", "live false", "live shown")));
    assertEquals(View.GONE,
        WatchTest.find(host.controls.getAdContainer(), Button.class).getVisibility());
    assertEquals(View.GONE, host.watermark.getChildAt(0).getVisibility());
    idle(2100);
    until("buffering true");
    assertEquals(View.VISIBLE, host.watermark.getChildAt(1).getVisibility());
    host.events.clear();
    host.liveListener.onOverlayEvent();
    until("stopped");
    until("started");
    tap(R.string.player_cc);
    until("subtitles shown");
    host.adService.onPause();
    until("paused");
  }

  /** Keep-screen-on, the video surface, and the app's SurfaceHolder and SurfaceTexture. */
  @Test
  public void surfacesFollowThePlayer() throws Exception {
    load("aliSoup0002");
    until("playing");
    ShadowLooper.idleMainLooper();
    inOrder("video bound", "video started");
    assertTrue(host.playerSurface.getKeepScreenOn());
    assertTrue(host.holderView.getKeepScreenOn());
    // The app's SurfaceView gets its surface, and its TextureView a texture: both go to the player.
    Set<SurfaceHolder.Callback> holderCallbacks =
        shadowOf(host.holderView).getFakeSurfaceHolder().getCallbacks();
    assertEquals(1, holderCallbacks.size());
    holderCallbacks.iterator().next().surfaceCreated(host.holderView.getHolder());
    Surface texture = new Surface(new SurfaceTexture(0));
    host.textureCallback.setSurface(texture);
    call(() -> host.client.service.pause());
    until("paused");
    ShadowLooper.idleMainLooper();
    assertFalse(host.playerSurface.getKeepScreenOn());
    assertFalse(host.holderView.getKeepScreenOn());
    texture.release();
  }

  /**
   * The player's views come from its class loader, once the player is the system's own;
   * callbacks run only while connected.
   */
  @Test
  public void viewsFromThePlayerAndCallbacksWhileConnected() throws Exception {
    try {
      host.client.getLayoutInflater();
      fail();
    } catch (SecurityException expected) {
    }
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(
        RemotePlayerClient.PLAYER_PACKAGE).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
    LayoutInflater inflater = host.client.getLayoutInflater();
    View root = inflater.inflate(R.layout.watch_fragment, null);
    assertTrue(root.findViewById(R.id.player_view) instanceof PlayerView);
    // The framework's views are not the player's: they fall back to the usual inflation.
    assertTrue(root instanceof LinearLayout);
    assertNull(inflater.getFactory().onCreateView("LinearLayout", app, null));
    List<String> made = new ArrayList<String>();
    call(() -> made.add("first"));
    host.client.onServiceDisconnected(null);
    ShadowLooper.idleMainLooper();
    assertEquals(Arrays.asList("first"), made);
    assertTrue(host.events.contains("lost"));
    host.events.clear();
    call(() -> made.add("second"));
    host.client.disconnect();
    host.client.onServiceDisconnected(null);
    ShadowLooper.idleMainLooper();
    assertEquals(Arrays.asList("first"), made);
    assertFalse(host.events.contains("lost"));
  }

  /** The ad booked before the video plays first, on the app's ad overlay. */
  @Test
  public void adPlaysOnTheAppsAdOverlayThenTheVideo() throws Exception {
    ads = AdStatsServer.start(8095);
    load("aliBread003");
    until("ad visible true");
    inOrder("ad", "ad overlay Flour from the mill next door true false http://www.example.com/flour",
        "ad visible true");
    idle(5500);
    until("ad visible false");
    inOrder("started", "ad visible false");
  }

  /** The video's thumbnail (the stand-in's picture) reaches the thumbnail overlay. */
  @Test
  public void thumbnailOverlayGetsTheVideosThumbnail() throws Exception {
    load("aliPasta001");
    until("thumbnail 120x90");
  }

  /** The size the player learns reaches the app and its video surface. */
  @Test
  public void videoSizeReachesTheApp() throws Exception {
    List<MediaPlayer> players = new ArrayList<MediaPlayer>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    load("aliSoup0002");
    until("playing");
    MediaPlayer player = players.get(players.size() - 1);
    ((MediaPlayer.OnVideoSizeChangedListener) ReflectionHelpers.getField(player,
        "mOnVideoSizeChangedListener")).onVideoSizeChanged(player, 640, 360);
    until("video size 640x360");
    assertTrue(host.events.containsAll(Arrays.asList("size 640x360", "ad size 640x360")));
  }

  private void load(String videoId) {
    call(() -> host.client.service.load(videoId, 0));
  }

  private void call(RemotePlayerClient.Callback call) {
    host.client.post(call);
  }

  /** Taps the control labelled with textId, showing the controls first as a user would. */
  private void tap(int textId) {
    if (find(app.getString(textId)).isEmpty()) {
      host.controls.performClick();
    }
    find(app.getString(textId)).get(0).performClick();
    ShadowLooper.idleMainLooper();
  }

  private List<View> find(String text) {
    ArrayList<View> found = new ArrayList<View>();
    host.controls.findViewsWithText(found, text,
        View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    return found;
  }

  /** The first view of type in group's tree. */
  /** Runs the main thread until event has reached the app (fetches run on other threads). */
  private void until(String event) throws InterruptedException {
    for (int i = 0; i < 500 && !host.events.contains(event); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    assertTrue(event + " in " + host.events, host.events.contains(event));
  }

  private void idle(int millis) {
    ShadowLooper.idleMainLooper();
    shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** The events came in this order, others between them; those seen are dropped. */
  private void inOrder(String... expected) {
    List<String> events = host.events;
    int at = 0;
    for (String event : expected) {
      int found = events.subList(at, events.size()).indexOf(event);
      assertTrue(event + " after " + events.subList(0, at) + " in " + events, found >= 0);
      at += found + 1;
    }
    events.subList(0, at).clear();
  }
}
