/*
 * Robolectric tests of the app's TV remote, run end to end against a LoungeServer and a
 * GDataServer started on fixed ports for each test. A test adds a TV to the lounge, pairs it
 * through the app's screen connector (pair) and sets it on the RemoteControlManager (connect). It
 * then acts through the app's own objects: the playback launcher, the queue menu, the watch
 * dialog, notification broadcasts or the watch activity. Answers arrive asynchronously, so
 * assertions go through waitFor, which alternates idling the main looper with short sleeps until a
 * condition holds. Result turns an AsyncCallback into a blocking get on top of waitFor.
 */
package com.google.android.youtube.app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.place.connector.Broker;
import android.support.place.connector.StandInScreen;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.youtube.R;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.fragments.RemoteWatchDialogFragment;
import com.google.android.youtube.app.fragments.WatchFragment;
import com.google.android.youtube.app.fragments.navigation.WatchDescriptor;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.app.ui.TvQueueMenuController;
import com.google.android.youtube.stub.GDataServer;
import com.google.android.youtube.stub.LoungeServer;
import com.google.android.ytremote.model.PairingCode;
import com.google.android.ytremote.model.SsdpId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;

/** The TV remote from the app's objects, against the lounge stand-in (and GData on 8080). */
@RunWith(RobolectricTestRunner.class)
public class TvRemoteTest {

  private LoungeServer lounge;
  private GDataServer gdata;
  private YouTubeApplication app;

  @Before
  public void setUp() throws Exception {
    // Each test gets fresh servers, and tearDown stops them.
    lounge = LoungeServer.start(8090);
    gdata = GDataServer.start(8080);
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    // The TV remote is disconnected while the lounge is still running; the servers are stopped
    // only afterwards.
    app.getTvRemoteControl().disconnectScreen(false);
    lounge.stop();
    gdata.stop();
  }

  /** With a TV connected, a list of videos goes to the TV; an unplayable one is skipped. */
  @Test
  public void videosPlayOnTheTvSkippingUnplayable() throws Exception {
    LoungeServer.Tv tv = connect("Living room");
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RemotePlaybackLauncher launcher = new RemotePlaybackLauncher(activity, app.getDataClient(),
        app.getRemoteControlManager(), new ErrorHelper(activity));

    // The start index 2 points at "barHel00001" in the given list. "noSuchVid01" is unplayable and
    // dropped, so the TV queue holds two videos and plays the one that was third in the list.
    launcher.launchVideos(Arrays.asList("aliPasta001", "noSuchVid01", "barHel00001"), 2,
        WatchFeature.NO_FEATURE, new Result());
    waitFor(() -> "barHel00001".equals(tv.videoId()));
    assertEquals(Arrays.asList("aliPasta001", "barHel00001"), tv.queue());
    assertEquals("PLAYING", tv.state());
    assertEquals(app.getString(R.string.remote_videos_unavailable),
        ShadowToast.getTextOfLatestToast());

    // Index 1 starts the playlist's second video, "aliSoup0002". The TV queue becomes the
    // playlist's three videos, not the earlier queue with these added.
    launcher.launchPlaylist(app.getGDataClient().getRequestFactory()
        .playlistUri("PL1A2B3C4D5E6F7001"), 1, null, new Result());
    waitFor(() -> "aliSoup0002".equals(tv.videoId()));
    assertEquals(Arrays.asList("aliPasta001", "aliSoup0002", "aliPancak04"), tv.queue());
  }

  /** A row's menu offers the TV queue only while a TV is connected; the TV dialog too. */
  @Test
  public void videosAreQueuedOnTheTv() throws Exception {
    YouTubeActivity activity = Robolectric.buildActivity(YouTubeActivity.class).setup().get();
    AnchoredPopupMenu menu = new AnchoredPopupMenu(activity);
    TvQueueMenuController.forVideos(activity, app.getRemoteControlManager(), menu, null,
        new ErrorHelper(activity), WatchFeature.NO_FEATURE, app.getAnalytics()).refresh();
    // With no TV connected the menu has no item. After connect it has one without another refresh,
    // so the controller follows the connection on its own.
    assertEquals(0, menu.getItemCount());
    LoungeServer.Tv tv = connect("Living room");
    assertEquals(1, menu.getItemCount());

    View row = new View(activity);
    Result video = new Result();
    app.getGDataClient().requestVideo("aliPasta001", video);
    // The row's tag is the video fetched from GData; Result.get blocks until it arrives. The menu
    // item acts on that tag.
    menu.setItemTag(row, video.get());
    row.performClick();
    ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_list);
    // The popup shows as a dialog whose list holds the single TV entry; clicking item 0 queues the
    // tagged video.
    items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
    waitFor(() -> tv.queue().equals(Arrays.asList("aliPasta001")));

    RemoteWatchDialogFragment dialog = new RemoteWatchDialogFragment();
    Bundle args = new Bundle();
    args.putString("video_id", "aliSoup0002");
    args.putBoolean("must_authenticate", false);
    // The feature is passed by its ordinal.
    args.putInt("feature", WatchFeature.NO_FEATURE.ordinal());
    dialog.setArguments(args);
    dialog.show(activity.getSupportFragmentManager(), "remote_watch");
    // The content view turns VISIBLE only once the video's details are loaded, so the title can be
    // checked after this wait.
    waitFor(() -> dialog.getDialog() != null
        && dialog.getDialog().findViewById(R.id.content).getVisibility() == View.VISIBLE);
    assertEquals("Winter beetroot soup",
        ((TextView) dialog.getDialog().findViewById(R.id.title)).getText().toString());
    // With a TV connected, this button appends the video to the TV queue after "aliPasta001" and
    // shows the queued toast.
    dialog.getDialog().findViewById(R.id.local_play).performClick();
    waitFor(() -> tv.queue().equals(Arrays.asList("aliPasta001", "aliSoup0002")));
    assertEquals(app.getString(R.string.mdx_queued), ShadowToast.getTextOfLatestToast());
  }

  /** The notification shows what the TV plays; its buttons drive the TV; opens the watch. */
  @Test
  public void nowPlayingNotificationFollowsAndDrivesTheTv() throws Exception {
    LoungeServer.Tv tv = connect("Living room");
    RemoteControl remote = app.getRemoteControlManager().getRemoteControl();
    remote.setQueue(Arrays.asList("aliPasta001", "aliSoup0002"), null);
    remote.playVideo("aliPasta001", WatchFeature.NO_FEATURE);
    // The notification is polled by its title, which is null until a notification exists.
    waitFor(() -> "Ten minute tomato pasta".equals(notificationText(R.id.title)));
    assertEquals("Playing on Living room", notificationText(R.id.playing_on));
    // contentView is applied to a fresh parent so the thumbnail drawable can be inspected.
    View shown = notification().contentView.apply(app, new FrameLayout(app));
    assertNotNull(((ImageView) shown.findViewById(R.id.thumbnail)).getDrawable());

    // Each broadcast drives the TV. Next moves to "aliSoup0002" and the notification follows,
    // play/pause pauses, and previous returns to the first video.
    app.sendBroadcast(new Intent("com.google.android.youtube.action.remote_next"));
    waitFor(() -> "aliSoup0002".equals(tv.videoId()));
    waitFor(() -> "Winter beetroot soup".equals(notificationText(R.id.title)));
    app.sendBroadcast(new Intent("com.google.android.youtube.action.remote_playpause"));
    waitFor(() -> "PAUSED".equals(tv.state()));
    app.sendBroadcast(new Intent("com.google.android.youtube.action.remote_prev"));
    waitFor(() -> "Ten minute tomato pasta".equals(notificationText(R.id.title)));

    // The content intent opens WatchWhileActivity with a WatchDescriptor for the video now
    // playing.
    Intent open = shadowOf(notification().contentIntent).getSavedIntent();
    assertEquals(WatchWhileActivity.class.getName(), open.getComponent().getClassName());
    assertEquals("aliPasta001", ((WatchDescriptor) open.getParcelableExtra("watch")).getVideoId());
  }

  /** A TV named by its DIAL id is found among the paired ones, remembered and connected. */
  @Test
  public void tvNamedByDialIdIsConnectedAndRemembered() throws Exception {
    LoungeServer.Tv tv = lounge.addTv("Bedroom");
    // A null name keeps the TV's own name, "Bedroom".
    pair(app, tv, null);
    TvScreenCallback found = new TvScreenCallback() {
      @Override
      public void onScreenFound(YouTubeTvScreen screen) {
        app.getRemoteControlManager().setScreen(screen);
      }

      @Override
      public void onFailure() {
      }
    };
    // The screen is looked up by the TV's screen id. The callback makes the found screen current,
    // which is what the wait below detects.
    app.getScreensMonitor().connectToScreen(new SsdpId(tv.screenId), found);
    waitFor(() -> app.getRemoteControlManager().getRemoteControl() != null);
    assertEquals("Bedroom",
        app.getRemoteControlManager().getRemoteControl().getScreen().getScreenName());
    SharedPreferences prefs = app.getPreferences();
    // The preferences keep comma-terminated lists; one remembered TV gives "<screenId>," and
    // "Bedroom,".
    assertEquals(tv.screenId + ",", prefs.getString("dial_device_ids", ""));
    assertEquals("Bedroom,", prefs.getString("dial_device_names", ""));
    assertTrue(((YouTubeTvScreen) app.getScreensMonitor().getScreens().get(0)).hasDevice());
  }

  /** A home-media screen picked while a TV is current takes over, and the TV is left. */
  @Test
  public void screenOfTheOtherKindTakesOver() throws Exception {
    connect("Bedroom");
    Broker broker = Broker.get(app);
    // Version 4.4 is accepted by the home-media remote. Selecting this screen makes it current and
    // leaves the TV remote OFFLINE.
    broker.addScreen(new StandInScreen("tv-1", "Living room", 4, 4));
    ShadowLooper.idleMainLooper();
    RemoteControlManager manager = app.getRemoteControlManager();
    manager.setScreen(new PairedScreen(broker.getConnectors().get(0), "TV"));
    ShadowLooper.idleMainLooper();
    assertTrue(manager.getRemoteControl() instanceof AtHomeRemoteScreen);
    assertEquals(RemoteControl.State.OFFLINE, app.getTvRemoteControl().getState());
  }

  /** A watch goes to the TV, its controls drive it; when the TV goes, the phone plays on. */
  @Test
  public void watchGoesToTheTvAndComesBackAtItsPosition() throws Exception {
    LoungeServer.Tv tv = connect("Living room");
    // Every local media source reports 60000 ms duration and no preparation delay, so local
    // playback can resume after the TV is left.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
    WatchWhileActivity activity = Robolectric.buildActivity(WatchWhileActivity.class).setup().get();
    activity.getNavigator().watchVideo("aliPasta001", false, WatchFeature.RELATED);
    waitFor(() -> "aliPasta001".equals(tv.videoId()));
    View bar = activity.findViewById(R.id.remote_control_bar);
    assertEquals(View.VISIBLE, bar.getVisibility());
    waitFor(() -> button(bar, "Pause") != null);
    // Waits for at least 1.5 s of TV playback, so the position handed back is clearly above zero.
    waitFor(() -> tv.position() >= 1.5);
    button(bar, "Pause").performClick();
    waitFor(() -> "PAUSED".equals(tv.state()) && button(bar, "Play") != null);
    WatchFragment watch = (WatchFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.watch_player_container);
    // The watch shows the TV's position in milliseconds, truncated: 1.6 s on the TV gives 1600.
    assertEquals((int) (tv.position() * 1000), watch.getCurrentPosition());
    assertTrue(watch.getCurrentPosition() >= 1500);

    // The pictures' fade-in runs the clock on, which the local playback would follow: it ends first.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // After disconnecting, the bar hides and the phone plays the same video from the TV's
    // position, within 50 ms. One more second of looper time must move the position forward.
    app.getRemoteControlManager().getRemoteControl().disconnectScreen(false);
    ShadowLooper.idleMainLooper();
    assertEquals(View.GONE, bar.getVisibility());
    assertEquals("aliPasta001", watch.getVideoId());
    int position = watch.getCurrentPosition();
    assertEquals(tv.position() * 1000, position, 50);
    ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    assertTrue(watch.getCurrentPosition() > position);
  }

  private LoungeServer.Tv connect(String name) throws Exception {
    LoungeServer.Tv tv = lounge.addTv(name);
    // Pairing under the given name, then waiting for the manager's remote control, so callers get
    // a connected TV.
    app.getRemoteControlManager().setScreen(pair(app, tv, name));
    waitFor(() -> app.getRemoteControlManager().getRemoteControl() != null);
    return tv;
  }

  /** Pairs the TV through the app's screen connector, under the name (null: the TV's own). */
  public static YouTubeTvScreen pair(YouTubeApplication app, LoungeServer.Tv tv, String name)
      throws Exception {
    Result paired = new Result();
    // The pairing code comes from the TV. get() rethrows a pairing error or returns the paired
    // screen.
    app.getScreenConnector().pairScreen(name, new PairingCode(tv.pairingCode), paired);
    return (YouTubeTvScreen) paired.get();
  }

  /** The shown view under root that the user knows by that label. */
  private static View button(View root, String label) {
    ArrayList<View> found = new ArrayList<>();
    // Android matches content descriptions that contain the label, ignoring case, so the removeIf
    // keeps only exact matches; otherwise "Play" could also find a longer label.
    root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    found.removeIf(view -> !label.contentEquals(view.getContentDescription()));
    return found.isEmpty() ? null : found.get(0);
  }

  private Notification notification() {
    // Robolectric returns null while no notification with this id is posted, which
    // notificationText relies on.
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
        .getNotification(1000);
  }

  /** The text of a view in the notification's layout, or null while there is no notification. */
  private String notificationText(int viewId) {
    Notification notification = notification();
    if (notification == null) {
      return null;
    }
    // A view is inflated on each call, so the text reflects the notification posted most recently.
    View view = notification.contentView.apply(app, new FrameLayout(app));
    return ((TextView) view.findViewById(viewId)).getText().toString();
  }

  /** Keeps what an asynchronous call answered. */
  public static final class Result implements AsyncCallback {
    /**
     * volatile, so a value written from any thread is seen by get's polling.
     */
    volatile Object value;
    volatile Exception error;

    @Override
    public void onResult(Object request, Object result) {
      value = result;
    }

    @Override
    public void onError(Object request, Exception e) {
      error = e;
    }

    public Object get() throws Exception {
      // Returns once a value or an error is set, and an error wins. If neither arrives in time,
      // waitFor's assertion fails.
      waitFor(() -> value != null || error != null);
      if (error != null) {
        throw error;
      }
      return value;
    }
  }

  public static void waitFor(BooleanSupplier condition) throws InterruptedException {
    // At most 500 rounds of idling plus a 10 ms sleep, about 5 s of waiting. idleMainLooper does
    // not advance the looper clock, so delayed tasks do not run.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    // The condition is checked once more after the loop, so a timeout fails the test instead of
    // returning quietly.
    assertTrue(condition.getAsBoolean());
  }
}
