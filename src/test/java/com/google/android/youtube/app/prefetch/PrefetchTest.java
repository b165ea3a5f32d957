/*
 * Runs the prefetch feature end to end under Robolectric. setUp builds a device with mounted
 * storage of registered size, Wi-Fi and AC power; it binds the download service so its transfers
 * can be read, starts a local GData server on port 8080, and signs in. It then subscribes the
 * local account to a channel and saves one video to watch later. Tests start PrefetchService
 * through the power-connected broadcast or a fired alarm, and run waits until the service stops
 * itself and every queued transfer has finished. saved reads the outcome, shared preferences
 * switch each list and hold the rate cap and the last "not used" notice time, and waitFor polls
 * the main looper across the asynchronous steps.
 */
package com.google.android.youtube.app.prefetch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.BlockingCallback;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.StreamSelection;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.transfer.DownloadBinder;
import com.google.android.apps.youtube.core.transfer.DownloadService;
import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.apps.youtube.core.utils.ServiceBinding;
import com.google.android.youtube.R;
import com.google.android.youtube.app.TestAccount;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.RendererListAdapter;
import com.google.android.youtube.app.honeycomb.SettingsActivity;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.stub.GDataServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/** Prefetch from the app's start (the device-state broadcast, the alarm) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PrefetchTest {

  /**
   * Ids the subscribed channel is expected to yield; together with WATCH_LATER_ID they make the
   * six saved files.
   */
  private static final List<String> SUBSCRIPTION_IDS =
      Arrays.asList("citCam00002", "citLive0004", "citMarket05", "citNight001", "citRain0003");
  /**
   * The video saveForLater posts in setUp; it sorts before every subscription id ('b' before 'c'),
   * which is why the expected lists put it first.
   */
  private static final String WATCH_LATER_ID = "barHel00001";

  private GDataServer server;
  private YouTubeApplication app;
  private SharedPreferences preferences;
  /**
   * Binder of the download service bound in setUp; its transfer map, keyed by file path, is what
   * run and saved read.
   */
  private DownloadBinder downloads;
  /**
   * Holds the next scheduled prefetch run, which tests peek at and fire.
   */
  private AlarmManager alarms;

  /** Robolectric runs the manifest's service for each bindService, as a device would. */
  @BeforeClass
  public static void bindRealServices() {
    // Set before any test, so the bindService in setUp runs the real DownloadService; the matching
    // clear after the class keeps the property from leaking into other test classes.
    System.setProperty("robolectric.bindRealServices", "true");
  }

  @AfterClass
  public static void clearRealServices() {
    System.clearProperty("robolectric.bindRealServices");
  }

  @Before
  public void setUp() throws Exception {
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
    preferences = app.getPreferences();
    alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    // The device: storage mounted (4 GB, 2 GB free), on Wi-Fi and plugged in.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    ShadowStatFs.registerStats(PrefetchService.getPrefetchDir(app), 1000000, 500000, 500000);
    wifi(true);
    // The battery state is sent sticky, so a receiver that registers later still reads the plugged
    // value.
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
    // The download service that the app bound at its start; the test looks at its transfers.
    ServiceBinding binding = new ServiceBinding();
    // ServiceBinding captures the binder when the connection is made; idling the main looper
    // delivers it before getBinder is read.
    app.bindService(new Intent(app, DownloadService.class), binding, Context.BIND_AUTO_CREATE);
    ShadowLooper.idleMainLooper();
    downloads = (DownloadBinder) binding.getBinder();
    // The server must be up before sign-in, subscribe and saveForLater, which all reach it.
    server = GDataServer.start(8080);
    TestAccount.signIn(app);
    // The local account subscribes to a channel and saves one video for later.
    BlockingCallback subscribed = new BlockingCallback();
    // getResult waits for the subscription call to answer, so the feed exists before any prefetch
    // runs.
    app.getGDataClient().subscribe("citylights",
        new UserAuth("local_user", "local-account-token"), subscribed);
    subscribed.getResult();
    saveForLater(WATCH_LATER_ID);
  }

  @After
  public void tearDown() {
    // Null when setUp failed before the server started.
    if (server != null) {
      server.stop();
    }
  }

  /** A device-state broadcast runs the prefetch of both lists and sets the next run. */
  @Test
  public void deviceStateBroadcastSavesBothLists() throws Exception {
    bothOn();
    // The expected trigger time is this reading plus six hours; for a start of 1000 ms that is
    // 21601000 ms.
    long start = SystemClock.elapsedRealtime();
    PrefetchService service = run(broadcast());

    List<String> expected = new ArrayList<String>(SUBSCRIPTION_IDS);
    expected.add(0, WATCH_LATER_ID);
    assertEquals(expected, saved());
    // Each file holds every byte the stand-in served for the video.
    File file = new File(app.getPrefetchManager().pathFor(WATCH_LATER_ID));
    assertEquals(downloads.getTransfers().get(file.getPath()).totalBytes, file.length());
    // Rules out the case where both sides of the previous equality are zero for an empty file.
    assertTrue(file.length() > 0);
    ScheduledAlarm next = shadowOf(alarms).peekNextScheduledAlarm();
    assertEquals(start + 6 * DateUtils.HOUR_IN_MILLIS, next.triggerAtTime);
    // The service stops itself once its work is queued and the run is over.
    assertTrue(shadowOf(service).isStoppedBySelf());
  }

  /** Once the app is signed out, the alarm's run deletes what was saved. */
  @Test
  public void signedOutRunDeletesPrefetches() throws Exception {
    bothOn();
    run(broadcast());
    // Five subscription videos plus the watch-later one.
    assertEquals(6, saved().size());

    // Removing "user_account" signs the app out; the edited value is seen at once by the next run,
    // before apply has written it to disk.
    preferences.edit().remove("user_account").apply();
    // fireAlarm delivers the scheduled intent, which starts the service; startedPrefetch then
    // finds that start among the recorded services.
    shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
    run(startedPrefetch());
    assertTrue(saved().isEmpty());
    assertFalse(new File(app.getPrefetchManager().pathFor(WATCH_LATER_ID)).exists());
  }

  /** The settings screen turns each list on and off; the alarm's run follows it. */
  @Test
  public void settingsTurnListsOnAndOff() throws Exception {
    // Row 0 toggles subscriptions and row 1 watch later; each click flips its preference from off
    // to on.
    ListView list = settingsList();
    list.performItemClick(null, 0, 0);
    list.performItemClick(null, 1, 1);
    assertTrue(preferences.getBoolean("prefetch_subscriptions", false));
    assertTrue(preferences.getBoolean("prefetch_watch_later", false));
    run(broadcast());
    assertEquals(6, saved().size());

    // A new settings screen; clicking row 0 again turns subscriptions off while watch later stays
    // on.
    settingsList().performItemClick(null, 0, 0);
    assertFalse(preferences.getBoolean("prefetch_subscriptions", true));
    // The next run follows the new setting: it deletes the subscription files and keeps only the
    // watch-later file.
    shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
    run(startedPrefetch());
    assertEquals(Collections.singletonList(WATCH_LATER_ID), saved());
    assertFalse(new File(app.getPrefetchManager().pathFor(SUBSCRIPTION_IDS.get(0))).exists());
  }

  /**
   * A saved video is played from its file and its row says so, unless the file is older
   * than 30 days.
   */
  @Test
  public void savedVideoPlaysFromItsFile() throws Exception {
    bothOn();
    run(broadcast());
    PrefetchManager manager = app.getPrefetchManager();
    String path = manager.pathFor(WATCH_LATER_ID);
    // A saved video gives a file URI whose path is the prefetch path; a video never saved gives
    // null.
    StreamSelection selection = manager.getPrefetchedStream(WATCH_LATER_ID);
    assertEquals("file", selection.stream.getUri().getScheme());
    assertEquals(path, selection.stream.getUri().getPath());
    assertNull(manager.getPrefetchedStream("notSaved001"));
    Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    // The prefetch adapter renders a row for each appended video; its status view shows the
    // completed text when the file is usable.
    RendererListAdapter rows = AdapterFactory.createPrefetchAdapter(activity, app.getImageClient(),
        manager, new AnchoredPopupMenu(activity));
    BlockingCallback answer = new BlockingCallback();
    // Fetches the video model from the server, in the form the row is built from.
    app.getGDataClient().requestVideo(WATCH_LATER_ID, answer);
    rows.append(answer.getResult());
    TextView status = (TextView) rows.getView(0, null, new ListView(activity))
        .findViewById(R.id.prefetch_status);
    assertEquals(View.VISIBLE, status.getVisibility());
    assertEquals(activity.getString(R.string.prefetch_status_completed), status.getText());

    // Backdating the file by 31 days puts it past the 30-day limit, so both the stream lookup and
    // the row's status treat it as absent.
    new File(path).setLastModified(System.currentTimeMillis() - 31 * DateUtils.DAY_IN_MILLIS);
    assertNull(manager.getPrefetchedStream(WATCH_LATER_ID));
    assertEquals(View.GONE, ((TextView) rows.getView(0, null, new ListView(activity))
        .findViewById(R.id.prefetch_status)).getVisibility());
  }

  /**
   * The watch opened in the launcher gives the player the saved file, not the stream; the
   * "not used" notice then stays away.
   */
  @Test
  public void watchPlaysSavedFile() throws Exception {
    // Collects every data source handed to the player.
    List<DataSource> played = new ArrayList<DataSource>();
    // Reports each source as 5000 ms long with no preparation delay, so playback can start without
    // a real file decoder.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      played.add(source);
      return new MediaInfo(5000, 0);
    });
    bothOn();
    run(broadcast());
    Uri file = app.getPrefetchManager().getPrefetchedStream(WATCH_LATER_ID).stream.getUri();
    // Opens the watch-later video through the activity's navigator, the path a user tap takes.
    Robolectric.buildActivity(WatchWhileActivity.class).setup().get().getNavigator()
        .watchVideo(WATCH_LATER_ID, false, WatchFeature.RELATED);
    waitFor(() -> !played.isEmpty());
    // A single source equal to the file URI shows the stream URL was never handed to the player.
    assertEquals(Collections.singletonList(DataSource.toDataSource(app, file)), played);

    // A saved video was watched: a later prefetch's "not used" notice stays away.
    preferences.edit().putLong("prefetch_last_not_used_notification_time",
        System.currentTimeMillis() - 8 * DateUtils.DAY_IN_MILLIS).apply();
    // A second saved video gives the new run something to download, so its notice logic is
    // reached.
    saveForLater("barRepair02");
    run(broadcast());
    NotificationManager notifications =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // No notice 1001, even though the last one was eight days ago, since a saved video has been
    // watched.
    assertNull(shadowOf(notifications).getNotification(1001));
  }

  /** The rate cap follows the screen; the "not used" notice opens the settings; old sessions are swept. */
  @Test
  public void rateCapNoticeAndCleanup() throws Exception {
    // Screen off sets the cap to 262144; user present then sets it to 131072, half of that.
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
    ShadowLooper.idleMainLooper();
    assertEquals(262144, preferences.getInt("download_max_rate", 0));
    app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
    ShadowLooper.idleMainLooper();
    assertEquals(131072, preferences.getInt("download_max_rate", 0));

    // Downloads have gone on for over a week and nothing was watched.
    bothOn();
    // Backdated eight days, so the last notice is more than a week old and nothing saved has been
    // watched.
    preferences.edit().putLong("prefetch_last_not_used_notification_time",
        System.currentTimeMillis() - 8 * DateUtils.DAY_IN_MILLIS).apply();
    run(broadcast());
    NotificationManager notifications =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Sending the notice's content intent starts SettingsActivity, which the application's shadow
    // records.
    Notification notice = shadowOf(notifications).getNotification(1001);
    notice.contentIntent.send();
    assertEquals(SettingsActivity.class.getName(),
        shadowOf(app).getNextStartedActivity().getComponent().getClassName());

    // A subdirectory "12345" holding one empty file, which cleanOldPrefetches should remove; the
    // wait ends once the directory is gone.
    File old = new File(PrefetchService.getPrefetchDir(app), "12345/oldVideo01");
    old.getParentFile().mkdirs();
    new FileOutputStream(old).close();
    app.getPrefetchManager().cleanOldPrefetches();
    waitFor(() -> !old.getParentFile().exists());
    // The sweep leaves the six current files.
    assertEquals(6, saved().size());
  }

  /** Rule: within the budget a list's earliest videos are kept; one that does not fit is skipped. */
  @Test
  public void selectionKeepsListOrderWithinBudget() {
    // Sizes are 60, 50 and 30, with last arguments 1, 2 and 3, against a budget of 100. Passed as
    // c, b, a, the selector keeps a (60), skips b (60 + 50 = 110) and keeps c (90), returned in
    // that order.
    Prefetch a = Prefetch.create("/a", "http://a", 60, Prefetch$Source.SUBSCRIPTION, 1);
    Prefetch b = Prefetch.create("/b", "http://b", 50, Prefetch$Source.SUBSCRIPTION, 2);
    Prefetch c = Prefetch.create("/c", "http://c", 30, Prefetch$Source.SUBSCRIPTION, 3);
    assertEquals(Arrays.asList(a, c), new ArrayList<Object>(new PrefetchSelector(100)
        .select(Prefetch$Source.SUBSCRIPTION, new ArrayList<Object>(Arrays.asList(c, b, a)))));
  }

  /** Rule: a stream whose length comes back as zero is left out, and the run still ends. */
  @Test
  public void zeroLengthStreamIsLeftOut() throws Exception {
    // With Wi-Fi off, the first run queues nothing and just stops itself, leaving a created
    // service for the callback below.
    bothOn();
    wifi(false);
    PrefetchService service = Robolectric.buildService(PrefetchService.class).create()
        .startCommand(0, 1).get();
    waitFor(() -> shadowOf(service).isStoppedBySelf());
    BlockingCallback answer = new BlockingCallback();
    app.getGDataClient().requestVideo(WATCH_LATER_ID, answer);
    Video video = (Video) answer.getResult();

    // Marks one stream-length request as outstanding, the state in which the callback is answered.
    service.pendingRequests = 1;
    // A length of 0 for the watch-later video queues no transfer, yet the run still ends and
    // schedules the next alarm.
    new StreamLengthCallback(service, video, Prefetch$Source.WATCH_LATER, 1)
        .onResult(Uri.parse("http://localhost:8080/video/" + WATCH_LATER_ID), 0L);
    assertTrue(downloads.getTransfers().isEmpty());
    assertNotNull(shadowOf(alarms).peekNextScheduledAlarm());
  }

  /**
   * Posts an entry with the video id to the watch-later feed under the local account's token; 201
   * confirms it was created.
   */
  private void saveForLater(String videoId) throws Exception {
    HttpPost post = new HttpPost("http://localhost:8080/feeds/api/users/default/watch_later");
    post.setHeader("Authorization", "GoogleLogin auth=local-account-token");
    post.setEntity(new StringEntity("<entry><id>" + videoId + "</id></entry>", "UTF-8"));
    assertEquals(201, app.getHttpClient().execute(post).getStatusLine().getStatusCode());
  }

  /**
   * Both list switches on, set before the next run reads them.
   */
  private void bothOn() {
    preferences.edit().putBoolean("prefetch_subscriptions", true)
        .putBoolean("prefetch_watch_later", true).apply();
  }

  /**
   * The active network is a connected Wi-Fi network, or none when on is false.
   */
  private void wifi(boolean on) {
    ConnectivityManager connectivity =
        (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
        NetworkInfo.State.CONNECTED) : null);
  }

  /** The settings screen as the notice opens it, with its preference rows bound. */
  private ListView settingsList() {
    // Built with the intent that opens the prefetch preferences; idling lets the fragment bind its
    // rows before the list is read.
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class,
        SettingsActivity.PrefetchPrefsFragment.createIntent(app)).setup().get();
    ShadowLooper.idleMainLooper();
    return (ListView) activity.findViewById(android.R.id.list);
  }

  /** The device-state receiver gets a broadcast and starts the service. */
  private Intent broadcast() {
    // ACTION_POWER_CONNECTED reaches the device-state receiver; the shadow records the service
    // start instead of running it, so the intent is returned for run.
    app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
    ShadowLooper.idleMainLooper();
    return startedPrefetch();
  }

  private Intent startedPrefetch() {
    // Drains the started-service queue until a PrefetchService intent appears; any other service
    // started is skipped, and an empty queue throws.
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      if (PrefetchService.class.getName().equals(intent.getComponent().getClassName())) {
        return intent;
      }
    }
    throw new AssertionError("PrefetchService not started");
  }

  /** Runs the service until it stops itself and the downloads it queued are done. */
  private PrefetchService run(Intent intent) throws Exception {
    // startCommand(0, 1) calls onStartCommand once, with flags 0 and start id 1.
    PrefetchService service = Robolectric.buildService(PrefetchService.class, intent).create()
        .startCommand(0, 1).get();
    waitFor(() -> shadowOf(service).isStoppedBySelf());
    // Transfers the service queued can still be pending or running after it stops, hence the
    // second wait.
    waitFor(() -> {
      for (Transfer transfer : downloads.getTransfers().values()) {
        if (transfer.status == Transfer.Status.PENDING || transfer.status == Transfer.Status.RUNNING) {
          return false;
        }
      }
      return true;
    });
    return service;
  }

  /** The ids of the completed downloads whose files are on disk, sorted. */
  private List<String> saved() {
    List<String> ids = new ArrayList<String>();
    for (Transfer transfer : downloads.getTransfers().values()) {
      File file = new File(transfer.filePath);
      // Only completed transfers whose file exists count; a file is named after its video id.
      if (transfer.status == Transfer.Status.COMPLETED && file.exists()) {
        ids.add(file.getName());
      }
    }
    Collections.sort(ids);
    return ids;
  }

  /**
   * Checks up to 1000 times, idling the main looper and sleeping 10 ms between checks, so about
   * ten seconds in all; the final assertTrue fails the test if the condition never held.
   */
  private static void waitFor(Callable<Boolean> condition) throws Exception {
    for (int i = 0; i < 1000 && !condition.call(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    assertTrue(condition.call());
  }
}
