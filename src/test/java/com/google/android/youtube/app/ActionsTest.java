/*
 * Exercises the app's activities from outside under Robolectric: the options menu, the upload
 * screen and its service, settings, the channel store grid, the standard feed and live panes,
 * subscription events and a panel's lifecycle. setUp starts the local GData server on port 8080,
 * retrying while the port is busy. tearDown destroys the activity built by start() before stopping
 * the server and clearing the real-services flag that the upload test sets. Tests begin signed out
 * and sign in through the menu's prompt where they need an account, then wait for rows and check
 * the state read back through the GData client.
 */
package com.google.android.youtube.app;

import static com.google.android.youtube.app.ListRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.BlockingCallback;
import com.google.android.apps.youtube.core.async.Optional;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.transfer.DownloadBinder;
import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.apps.youtube.core.transfer.UploadService;
import com.google.android.apps.youtube.core.utils.ServiceBinding;
import com.google.android.youtube.R;
import com.google.android.youtube.app.fragments.OpenWatch;
import com.google.android.youtube.app.fragments.navigation.PaneDescriptors;
import com.google.android.youtube.app.honeycomb.SettingsActivity;
import com.google.android.youtube.app.honeycomb.phone.BaseScreenPanel;
import com.google.android.youtube.app.honeycomb.phone.ScreenManagementActivity;
import com.google.android.youtube.app.honeycomb.phone.ScreenPairingActivity;
import com.google.android.youtube.app.honeycomb.phone.UploadActivity;
import com.google.android.youtube.app.honeycomb.phone.YouTubeActivity;
import com.google.android.youtube.stub.GDataServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The action menu, upload, settings, the channel store, the standard-feed and live panes, the grid
 * rows and the panels, from the activities against the GData stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

  /**
   * Base of the channel and feed URIs the panes are compared with; its port matches the server's.
   */
  private static final String API = "http://localhost:8080/feeds/api";

  private GDataServer server;
  /**
   * Set by start(); tearDown takes it through pause, stop and destroy.
   */
  private ActivityController<WatchWhileActivity> started;
  private YouTubeApplication app;

  @Before
  public void setUp() throws Exception {
    // Another run on this machine may hold the stand-in's port for a while.
    for (int i = 0; server == null; i++) {
      try {
        server = GDataServer.start(8080);
      } catch (java.net.BindException busy) {
        if (i == 600) {
          throw busy;
        }
        Thread.sleep(100);
      }
    }
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    // The page goes, so that answers still on their way lay out nothing in the next test.
    if (started != null) {
      started.pause().stop().destroy();
    }
    server.stop();
    // Cleared whether or not this test set it, so the flag set by the upload test never reaches
    // the next test.
    System.clearProperty("robolectric.bindRealServices");
  }

  /** The menu's items: sign in, search, upload, settings, share, rate. */
  @Test
  public void menuItemsDoTheirActions() throws Exception {
    WatchWhileActivity activity = start();
    ShadowActivity shadow = shadowOf(activity);
    RoboMenu menu = new RoboMenu(activity);
    assertTrue(activity.onCreateOptionsMenu(menu));
    // Six items in the menu as first built, before sign-in.
    assertEquals(6, menu.size());

    signIn(activity);

    assertTrue(shadow.clickMenuItem(R.id.search));
    assertTrue(activity.findViewById(R.id.search_query).isFocused());

    assertTrue(shadow.clickMenuItem(R.id.share));
    // With no search yet, share views the site root; after the search below it views the results
    // URL carrying the query.
    assertEquals("http://localhost:8080/", viewed(shadow));
    TextView box = (TextView) activity.findViewById(R.id.search_query);
    box.setText("walk");
    // Submitted through the editor action, as the keyboard's search key would.
    box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    assertTrue(shadow.clickMenuItem(R.id.share));
    assertEquals("http://localhost:8080/results?search_query=walk", viewed(shadow));

    // Without a store app the rate dialog shows; with one, its page opens.
    assertTrue(shadow.clickMenuItem(R.id.rate));
    Dialog rate = ShadowDialog.getLatestDialog();
    assertTrue(rate.isShowing());
    assertEquals("Rate this app", shadowOf((AlertDialog) rate).getTitle().toString());
    // An activity registered for the store URI makes the rate item open that URI instead of
    // showing the dialog.
    ResolveInfo store = new ResolveInfo();
    store.activityInfo = new ActivityInfo();
    store.activityInfo.packageName = "com.example.store";
    store.activityInfo.name = "StoreActivity";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
        Uri.parse("market://details?id=com.google.android.youtube")), store);
    assertTrue(shadow.clickMenuItem(R.id.rate));
    assertEquals("market://details?id=com.google.android.youtube", viewed(shadow));

    assertTrue(shadow.clickMenuItem(R.id.settings));
    assertEquals(SettingsActivity.class.getName(),
        shadow.getNextStartedActivity().getComponent().getClassName());

    // Upload: the picked video goes to the upload screen.
    assertTrue(shadow.clickMenuItem(R.id.upload));
    ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
    assertEquals("video/*", pick.intent.getType());
    Uri video = Uri.parse("file:///sdcard/holiday.3gp");
    // The picked video's URI comes back as the pick result, and the activity forwards it to
    // UploadActivity as the intent's data.
    shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(video));
    Intent upload = shadow.getNextStartedActivity();
    assertEquals(UploadActivity.class.getName(), upload.getComponent().getClassName());
    assertEquals(video, upload.getData());
  }

  /** The picked video goes to the server under its title and privacy, in My uploads. */
  @Test
  public void uploadListsInTheAccountsUploads() throws Exception {
    // Set only for this test, so the upload really runs in UploadService; tearDown clears it.
    System.setProperty("robolectric.bindRealServices", "true");
    // A 20000-byte file; the completed transfer must report exactly that many bytes.
    Uri video = videoFile(20000);
    UploadActivity activity = Robolectric.buildActivity(UploadActivity.class,
        new Intent(app, UploadActivity.class).setData(video)).setup().get();
    // The upload screen asks to sign in first; the wait lasts until the upload button is enabled
    // after the answer.
    answerSignIn(AlertDialog.BUTTON_POSITIVE);
    waitFor(() -> activity.findViewById(R.id.upload_button).isEnabled());
    assertEquals("local_user", text(activity, R.id.upload_account));
    ((TextView) activity.findViewById(R.id.upload_title)).setText("Harbour at dawn");
    ((Spinner) activity.findViewById(R.id.upload_privacy))
        .setSelection(Video.Privacy.UNLISTED.ordinal());
    activity.findViewById(R.id.upload_button).performClick();
    assertTrue(activity.isFinishing());

    ServiceBinding binding = new ServiceBinding();
    // BIND_AUTO_CREATE, then idling so the connection arrives; the transfer is keyed by the video
    // URI's string.
    app.bindService(new Intent(app, UploadService.class), binding, Context.BIND_AUTO_CREATE);
    ShadowLooper.idleMainLooper();
    Transfer transfer =
        ((DownloadBinder) binding.getBinder()).getTransfers().get(video.toString());
    waitFor(() -> transfer.status == Transfer.Status.COMPLETED);
    assertEquals(20000, transfer.bytesTransferred);

    // Read through the request factory's uploads request; get(0) expects this upload to be the
    // feed's first entry.
    Page uploads = (Page) await(c -> app.getGDataClient().getVideoPageRequester().request(
        app.getGDataClient().getRequestFactory().uploads(TestAccount.auth()), c));
    Video uploaded = (Video) uploads.entries.get(0);
    assertEquals("Harbour at dawn", uploaded.title);
    assertEquals(Video.Privacy.UNLISTED, uploaded.privacy);
    assertEquals("local_user", uploaded.owner);
  }

  /** Faults: a cancelled sign-in finishes the upload screen; an error shows, then finishes. */
  @Test
  public void uploadSignInCancelOrErrorFinishes() throws Exception {
    Intent intent = new Intent(app, UploadActivity.class).setData(videoFile(10));
    // A negative answer to the sign-in prompt finishes the screen.
    UploadActivity cancelled = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
    answerSignIn(AlertDialog.BUTTON_NEGATIVE);
    ShadowLooper.idleMainLooper();
    assertTrue(cancelled.isFinishing());

    // The app's request threads are held, so the sign-in waits; then it fails.
    CountDownLatch held = new CountDownLatch(1);
    // One blocking task per maximum pool thread, so no thread is free for the sign-in's request
    // while the latch is held.
    for (int i = 0; i < ((ThreadPoolExecutor) app.getExecutor()).getMaximumPoolSize(); i++) {
      app.getExecutor().execute(() -> {
        try {
          held.await();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      });
    }
    UploadActivity failed = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
    answerSignIn(AlertDialog.BUTTON_POSITIVE);
    ShadowLooper.idleMainLooper();
    // The error is reported to the authorizer while the threads still wait. The screen then
    // finishes and toasts the message the error helper gives for an IOException.
    app.getUserAuthorizer().handleError("local_user", new IOException("no network"));
    // Released afterwards so the pool's threads are free again.
    held.countDown();
    assertTrue(failed.isFinishing());
    assertEquals(app.getErrorHelper().getErrorMessage(new IOException()),
        ShadowToast.getTextOfLatestToast());
  }

  /** The settings hold the preferences the app reads; a tap changes one. */
  @Test
  public void settingsHoldThePreferencesTheAppReads() throws Exception {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager()
        .findFragmentById(android.R.id.content);
    // Each key must be a preference of the fragment.
    for (String key : new String[] {"hq_playback", "prefetch_subscriptions",
        "prefetch_watch_later"}) {
      assertNotNull(key, settings.findPreference(key));
    }
    ListView list = (ListView) settings.getView().findViewById(android.R.id.list);
    int position = row(list, "High quality");
    // The click on the High quality row, made through performItemClick, must leave hq_playback
    // reading true.
    list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    assertTrue(app.getPreferences().getBoolean("hq_playback", false));
  }

  /** The settings' entries open pairing a TV and the paired TVs. */
  @Test
  public void settingsOpenTvPairingAndPairedTvs() throws Exception {
    SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    ListView list = (ListView) activity.getFragmentManager().findFragmentById(android.R.id.content)
        .getView().findViewById(android.R.id.list);
    // Parallel arrays: the i-th entry must start the i-th activity.
    String[] entries = {"Pair a TV", "Paired TVs"};
    Class<?>[] opened = {ScreenPairingActivity.class, ScreenManagementActivity.class};
    for (int i = 0; i < entries.length; i++) {
      int position = row(list, entries[i]);
      list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
      assertEquals(opened[i].getName(),
          shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
  }

  /** The store's channels; a tap opens one; subscribe, and unsubscribe after the confirm. */
  @Test
  public void channelStoreOpensSubscribesAndUnsubscribes() throws Exception {
    // Subscribed on the server before the app starts, so City Lights first shows the unsubscribe
    // icon.
    subscribe("citylights");
    WatchWhileActivity activity = start();
    signIn(activity);
    ListView store = openStore(activity);
    // icon gives 0 while the button is hidden, so the wait passes only once the button is visible
    // with the unsubscribe icon.
    waitFor(() -> icon(store, "City Lights") == R.drawable.unsubscribe_icon);
    assertEquals(R.drawable.subscribe_icon, icon(store, "Alice Cooks"));

    // A tap on the cell's container, not its button, opens the channel's pane.
    cell(store, "City Lights").findViewById(R.id.channel_store_item_container).performClick();
    assertEquals(PaneDescriptors.forChannel(Uri.parse(API + "/users/citylights")),
        activity.getCurrentPane());

    // Opened again, since the tap moved the screen to the channel.
    ListView again = openStore(activity);
    waitFor(() -> icon(again, "Alice Cooks") == R.drawable.subscribe_icon);
    // Subscribing needs no confirm.
    button(again, "Alice Cooks").performClick();
    waitFor(() -> icon(again, "Alice Cooks") == R.drawable.unsubscribe_icon);
    assertNotNull(subscription("alicecooks"));

    // Unsubscribing asks first, naming the channel in the message.
    button(again, "City Lights").performClick();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Unsubscribe from City Lights?",
        shadowOf(confirm).getMessage().toString());
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitFor(() -> icon(again, "City Lights") == R.drawable.subscribe_icon);
    assertNull(subscription("citylights"));
  }

  /** Faults: 400 means already subscribed, 404 not subscribed; both end in that state. */
  @Test
  public void channelStoreAlreadySubscribedAndNotSubscribed() throws Exception {
    subscribe("citylights");
    WatchWhileActivity activity = start();
    signIn(activity);
    ListView store = openStore(activity);
    waitFor(() -> icon(store, "City Lights") == R.drawable.unsubscribe_icon);

    // Subscribed on the server before the app's own subscribe, which then gets the 400 case. The
    // icon still turns to unsubscribe and the already-subscribed toast shows.
    subscribe("bartekrides");
    button(store, "Bartek Rides").performClick();
    waitFor(() -> icon(store, "Bartek Rides") == R.drawable.unsubscribe_icon);
    assertEquals("You are subscribed to this channel.", ShadowToast.getTextOfLatestToast());

    Subscription city = subscription("citylights");
    // Likewise removed on the server first, so the app's unsubscribe meets the 404 case.
    await(c -> app.getGDataClient().unsubscribe(city.editUri, TestAccount.auth(), c));
    button(store, "City Lights").performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
        .performClick();
    waitFor(() -> icon(store, "City Lights") == R.drawable.subscribe_icon);
    assertEquals("You are not subscribed to this channel.", ShadowToast.getTextOfLatestToast());
  }

  /** Signed out, the cells' sign-in is cancelled: no spinner, and a tap changes nothing. */
  @Test
  public void channelStoreSignedOutStopsTheSpinner() throws Exception {
    subscribe("citylights");
    WatchWhileActivity activity = start();
    ListView store = openStore(activity);
    // Signed out, City Lights shows the subscribe icon even though the server holds its
    // subscription.
    assertEquals(R.drawable.subscribe_icon, icon(store, "City Lights"));
    button(store, "Alice Cooks").performClick();
    assertEquals(R.drawable.subscribe_icon, icon(store, "Alice Cooks"));
    // The progress view is gone after the tap, not left spinning.
    assertEquals(View.GONE,
        cell(store, "Alice Cooks").findViewById(R.id.channel_store_item_progress).getVisibility());
  }

  /** A standard feed over the time filter's choice; the live events with the LIVE label. */
  @Test
  public void standardFeedTimeFilterAndLiveEvents() throws Exception {
    WatchWhileActivity activity = start();
    ListView guide = (ListView) activity.findViewById(R.id.guide_list);
    activity.getDrawer().open();
    click(guide, "Top rated");
    ListView feed = (ListView) activity.findViewById(R.id.standard_feed_list);
    waitFor(() -> row(feed, "Ten minute tomato pasta") >= 0);
    // row gives -1 when no row matches.
    assertEquals(-1, row(feed, "Winter beetroot soup"));
    Spinner time = (Spinner) activity.findViewById(R.id.time_filter);
    assertEquals("Today", ((TextView) time.getSelectedView()).getText().toString());
    // The filter's second entry reloads the feed, which then lists the soup.
    time.setSelection(1);
    waitFor(() -> row(feed, "Winter beetroot soup") >= 0);

    activity.getDrawer().open();
    click(guide, "Live");
    ListView live = (ListView) activity.findViewById(R.id.live_events);
    waitFor(() -> row(live, "Harbour live cam") >= 0);
    // Only the harbour cam's row ends with the LIVE label; the fireworks row does not.
    assertTrue(rows(live).get(row(live, "Harbour live cam")).endsWith("LIVE"));
    assertFalse(rows(live).get(row(live, "New year fireworks live")).endsWith("LIVE"));
    click(live, "Harbour live cam");
    Bundle watch = OpenWatch.args(activity);
    assertEquals("citCam00002", watch.getString("video_id"));
    // The tap hands the watch screen the event's video id and the LIVE feature.
    assertEquals(WatchFeature.LIVE.ordinal(), watch.getInt("feature"));
  }

  /** The subscriptions' events, each video once and each group once; a tap watches. */
  @Test
  public void subscriptionEventsOncePerVideoAndGroup() throws Exception {
    subscribe("citylights");
    WatchWhileActivity activity = start();
    signIn(activity);
    activity.getDrawer().open();
    click((ListView) activity.findViewById(R.id.guide_list), "Channel activity");
    ListView events = (ListView) activity.findViewById(R.id.subscription_events);
    waitFor(() -> row(events, "citylights commented on a video | Ten minute tomato pasta") >= 0);
    List<String> rows = rows(events);
    // The upload row comes first, and Warsaw at night shows exactly once although other events
    // include it.
    assertEquals(0, row(events, "citylights uploaded a video | Warsaw at night"));
    assertEquals(1, rows.stream().filter(r -> r.contains("Warsaw at night")).count());
    // City walks: Warsaw at night is shown already; Rainy walk in Berlin stands for its group.
    assertTrue(row(events, "citylights added a video to a playlist | Rainy walk in Berlin") > 0);
    // The group's remaining video is not listed at all.
    assertFalse(rows.toString(), rows.toString().contains("Baltic coast in autumn"));
    click(events, "citylights uploaded a video | Warsaw at night");
    Bundle watch = OpenWatch.args(activity);
    assertEquals("citNight001", watch.getString("video_id"));
    // A tap on an event watches its video with the channel-activity feature.
    assertEquals(WatchFeature.GUIDE_CHANNEL_ACTIVITY.ordinal(), watch.getInt("feature"));
  }

  /** The store lays its channels two to a row; a tap on a cell reaches its listener. */
  @Test
  public void gridCellTapReachesItsListener() throws Exception {
    WatchWhileActivity activity = start();
    ListView store = openStore(activity);
    // Row 0 holds both cells, its texts reading City Lights | Alice Cooks.
    waitFor(() -> row(store, "City Lights | Alice Cooks") == 0);
    View cell = cell(store, "Alice Cooks");
    long now = SystemClock.uptimeMillis();
    // A down event comes before the click so the cell sees a tap as a touch would start it.
    cell.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    cell.performClick();
    assertEquals(PaneDescriptors.forChannel(Uri.parse(API + "/users/alicecooks")),
        activity.getCurrentPane());
  }

  /** The activity shows a panel's content and title and hands it its lifecycle. */
  @Test
  public void panelShownWithTheActivitysLifecycle() {
    ActivityController<YouTubeActivity> controller =
        Robolectric.buildActivity(YouTubeActivity.class).setup();
    final List<String> calls = new ArrayList<String>();
    // Records the calls in order; onPause and onStop do not call super, so only the panel's own
    // records are kept.
    BaseScreenPanel panel = new BaseScreenPanel(controller.get()) {
      @Override
      public void onCreate(Bundle state) {
        super.onCreate(state);
        calls.add("create " + state.getString("panel"));
      }

      @Override
      public String getTitle() {
        return "Panel";
      }

      @Override
      public void onPause() {
        calls.add("pause");
      }

      @Override
      public void onStop() {
        calls.add("stop");
      }

      @Override
      public void onSaveInstanceState(Bundle out) {
        out.putString("panel", "saved");
      }
    };
    Bundle restored = new Bundle();
    restored.putString("panel", "restored");
    // The restored bundle is handed to onCreate, which records its value.
    controller.get().setContentPage(panel, restored);
    ShadowLooper.idleMainLooper();
    ViewGroup content = (ViewGroup) controller.get().findViewById(android.R.id.content);
    assertEquals(panel.getContentView(), content.getChildAt(0));
    assertEquals("Panel", controller.get().getTitle().toString());

    Bundle out = new Bundle();
    // The controller pauses, saves and stops; the panel must see pause then stop, and its saved
    // bundle must carry the panel key.
    controller.pause().saveInstanceState(out).stop();
    assertEquals("[create restored, pause, stop]", calls.toString());
    assertEquals("saved", out.getString("panel"));
  }

  private WatchWhileActivity start() {
    started = Robolectric.buildActivity(WatchWhileActivity.class).setup();
    return started.get();
  }

  /** Signs in from the menu, as the user would: the sign-in asks first. */
  private static void signIn(WatchWhileActivity activity) throws Exception {
    assertTrue(shadowOf(activity).clickMenuItem(R.id.login));
    answerSignIn(AlertDialog.BUTTON_POSITIVE);
    // Once signed in, the guide's first row reads Local | local_user.
    waitFor(() -> row((ListView) activity.findViewById(R.id.guide_list), "Local | local_user") == 0);
  }

  /** Answers the sign-in's question. */
  private static void answerSignIn(int button) {
    // Does not idle the looper; callers idle when they need the answer's effects.
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(ask.isShowing());
    ask.getButton(button).performClick();
  }

  /** Opens the channel store from the guide; returns its grid. */
  private static ListView openStore(WatchWhileActivity activity) throws Exception {
    ListView guide = (ListView) activity.findViewById(R.id.guide_list);
    waitFor(() -> row(guide, "Channel store") >= 0);
    activity.getDrawer().open();
    click(guide, "Channel store");
    ListView store = (ListView) activity.findViewById(R.id.channel_store_list);
    waitFor(() -> row(store, "City Lights") >= 0);
    return store;
  }

  /** The store's cell of the channel, laid out on screen. */
  private static View cell(ListView store, String name) {
    int position = -1;
    List<String> rows = rows(store);
    // Finds the first row whose text contains the name; position stays -1 if none does.
    for (int i = 0; i < rows.size() && position < 0; i++) {
      position = rows.get(i).contains(name) ? i : -1;
    }
    ViewGroup row = (ViewGroup) attachedRow(store, position);
    // A row holds two cells, so the cell is the child whose texts start with the name.
    for (int i = 0; i < row.getChildCount(); i++) {
      if (texts(row.getChildAt(i)).startsWith(name)) {
        return row.getChildAt(i);
      }
    }
    // Lists the rows' texts for the failure message.
    throw new AssertionError(name + " in " + rows);
  }

  private static ImageButton button(ListView store, String name) {
    return (ImageButton) cell(store, name).findViewById(R.id.channel_store_item_subscribe_button);
  }

  /** The icon of the channel's subscribe button, or 0 while it is hidden. */
  private static int icon(ListView store, String name) {
    ImageButton button = button(store, name);
    // getCreatedFromResId tells which resource the drawable was made from, so the tests compare
    // resource ids.
    return button.getVisibility() != View.VISIBLE ? 0
        : shadowOf(button.getDrawable()).getCreatedFromResId();
  }

  private static String viewed(ShadowActivity shadow) {
    // Consumes the next started activity and checks it is a VIEW intent.
    Intent intent = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    return intent.getDataString();
  }

  private Uri videoFile(int size) throws IOException {
    // Zero-filled file of the given size in the cache dir; the fixed name means each call
    // overwrites the last file.
    File file = new File(app.getCacheDir(), "holiday.3gp");
    FileOutputStream out = new FileOutputStream(file);
    out.write(new byte[size]);
    out.close();
    return Uri.fromFile(file);
  }

  private void subscribe(String channel) throws Exception {
    // Blocks until the server answers, so the subscription exists before the app starts.
    await(c -> app.getGDataClient().subscribe(channel, TestAccount.auth(), c));
  }

  /** The account's subscription to the channel, or null. */
  private Subscription subscription(String channel) throws Exception {
    // Empty when the account holds no subscription to the channel, which the tests check with
    // assertNull.
    return (Subscription) ((Optional) await(
        c -> app.getGDataClient().getSubscription(TestAccount.auth(), channel, c))).get();
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }
}
