/*
 * Drives the app's TV pairing screens under Robolectric against a local lounge server on port
 * 8090. Each test adds TVs to that server and pairs them in one of three ways: by a typed code, by
 * a pushed code delivered as a broadcast, or through the shared pair helper. It then waits on the
 * app's remote-control manager and screen connector for the outcome. Asynchronous results are
 * polled with waitFor from TvRemoteTest, and the helpers connected, push and openRename build on
 * it. Tear-down disconnects the current screen before stopping the server.
 */
package com.google.android.youtube.app.honeycomb.phone;

import static com.google.android.youtube.app.remote.TvRemoteTest.pair;
import static com.google.android.youtube.app.remote.TvRemoteTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.android.youtube.R;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.honeycomb.Shell;
import com.google.android.youtube.app.remote.RemoteControl;
import com.google.android.youtube.app.remote.TvRemoteTest.Result;
import com.google.android.youtube.app.remote.YouTubeTvScreen;
import com.google.android.youtube.stub.LoungeServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Pairing and managing TVs through the app's activities, against the lounge stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScreenPairingTest {

  /**
   * Lounge server holding the TVs each test adds with addTv, which hands back their pairing codes.
   */
  private LoungeServer lounge;
  /**
   * The Robolectric application, whose remote-control manager, screen connector and string
   * resources the assertions read.
   */
  private YouTubeApplication app;

  @Before
  public void setUp() throws Exception {
    // The port is fixed, and tearDown stops the server after every test, so each setUp can start a
    // fresh one on the same port.
    lounge = LoungeServer.start(8090);
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
  }

  @After
  public void tearDown() {
    // Runs before lounge.stop, so the app's current screen is disconnected while the server still
    // answers, and the next test starts with no remote control.
    app.getTvRemoteControl().disconnectScreen(false);
    lounge.stop();
  }

  /** A TV is paired by the code it shows, stored under its name, and connected to. */
  @Test
  public void tvIsPairedByItsCodeAndConnected() throws Exception {
    // The TV's own name differs from the name typed at pairing, so the following check shows that
    // the typed name is the one stored.
    LoungeServer.Tv named = lounge.addTv("Living room");
    ScreenPairingActivity activity = pairByCode(named.pairingCode, "Big TV");
    RemoteControl remote = connected();
    assertEquals("Big TV", remote.getScreen().getScreenName());
    // The shadow records the started intent instead of launching it, so the class name shows the
    // pairing screen moved on to the watch activity.
    assertEquals(WatchWhileActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // A TV without a name of its own, paired without a name, gets the numbered default name.
    LoungeServer.Tv unnamed = lounge.addTv("");
    pairByCode(unnamed.pairingCode, "");
    // Connection is asynchronous, so this polls rather than asserts; a TV with no name, paired
    // with no name, is expected to come back as "TV 1".
    waitFor(() -> "TV 1".equals(app.getRemoteControlManager().getRemoteControl().getScreen()
        .getScreenName()));
    // Result from TvRemoteTest collects the value that getScreens delivers to it, and get reads it
    // back.
    Result stored = new Result();
    app.getScreenConnector().getScreens(stored);
    List<String> names = new ArrayList<String>();
    // The result is an untyped List of YouTubeTvScreen; the expected order is pairing order, "Big
    // TV" first and then "TV 1".
    for (Object screen : (List) stored.get()) {
      names.add(((YouTubeTvScreen) screen).getScreenName());
    }
    assertEquals(Arrays.asList("Big TV", "TV 1"), names);
  }

  /** A pushed pairing code shows the notification; tapping it pairs, connects, moves on. */
  @Test
  public void pairingNotificationPairsAndConnects() throws Exception {
    LoungeServer.Tv tv = lounge.addTv("Kitchen");
    // push clears earlier notifications and returns the single one this broadcast posts; its title
    // names the TV.
    Notification notification = push(tv.pairingCode);
    assertEquals("Pair with Kitchen",
        notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

    // The content intent is not sent; its saved intent builds AutomaticPairingActivity directly,
    // as a tap would start it.
    Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
    AutomaticPairingActivity activity =
        Robolectric.buildActivity(AutomaticPairingActivity.class, tap).setup().get();
    // connected() waits until pairing has produced a remote control.
    assertEquals("Kitchen", connected().getScreen().getScreenName());
    // Advances the main looper by one second, so work posted with a delay up to that long runs
    // before the next started activity is read.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(WatchWhileActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // The same TV pushed again is now a paired one.
    assertEquals(app.getString(R.string.screen_paired_title),
        push(tv.pairingCode).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
  }

  /** A TV that is off by the time the notification is tapped gives the pairing error. */
  @Test
  public void offlineTvShowsPairingError() throws Exception {
    LoungeServer.Tv tv = lounge.addTv("Garage");
    // The push happens while the TV is still online, so the notification is posted; only the
    // pairing started by the later tap meets the offline TV.
    Intent tap = shadowOf(push(tv.pairingCode).contentIntent).getSavedIntent();
    tv.online = false;
    AutomaticPairingActivity activity =
        Robolectric.buildActivity(AutomaticPairingActivity.class, tap).setup().get();
    // The error dialog appears only after the failed pairing call returns, hence the wait.
    waitFor(() -> ShadowDialog.getLatestDialog() != null);
    AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.pairing_error_title),
        shadowOf(error).getTitle().toString());
    // A failed pairing leaves the manager without a remote control.
    assertNull(app.getRemoteControlManager().getRemoteControl());
    // Confirming the error leads to the home activity; idling runs the click's queued work before
    // the started activity is read.
    error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(Shell.HomeActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  /** Paired TVs are listed; one is renamed (not to a blank or taken name), one removed. */
  @Test
  public void pairedTvsAreRenamedAndRemoved() throws Exception {
    // Two TVs are paired before the management screen opens, so its list loads both in pairing
    // order.
    pair(app, lounge.addTv("Living room"), null);
    pair(app, lounge.addTv("Kitchen"), null);
    ScreenManagementActivity activity =
        Robolectric.buildActivity(ScreenManagementActivity.class).setup().get();
    ListView list = (ListView) activity.findViewById(R.id.screen_list);
    // The list fills asynchronously from the stored screens.
    waitFor(() -> names(list).equals(Arrays.asList("Living room", "Kitchen")));

    AlertDialog rename = openRename(list);
    EditText name = (EditText) rename.findViewById(R.id.screen_name);
    // Whitespace-only input keeps the positive button disabled, so a blank name cannot be
    // submitted.
    name.setText("   ");
    assertFalse(rename.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
    // "Kitchen" already names the second TV, so the rename is refused with a toast and the list
    // stays as it was.
    name.setText("Kitchen");
    rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> activity.getString(R.string.screen_name_taken, "Kitchen")
        .equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(Arrays.asList("Living room", "Kitchen"), names(list));

    // Reopens the rename dialog on row 0, this time with a free name.
    rename = openRename(list);
    ((EditText) rename.findViewById(R.id.screen_name)).setText("Den");
    rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> names(list).equals(Arrays.asList("Den", "Kitchen")));

    // Builds row 1 ("Kitchen") from the adapter without a recycled view and clicks its remove
    // control.
    list.getAdapter().getView(1, null, list).findViewById(R.id.remove_screen).performClick();
    // Lets the confirmation dialog show before it is read; confirming it leaves only "Den".
    ShadowLooper.idleMainLooper();
    ((AlertDialog) ShadowDialog.getLatestDialog())
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    waitFor(() -> names(list).equals(Arrays.asList("Den")));
  }

  /**
   * Fills the code and name fields of a fresh ScreenPairingActivity and clicks pair. Pairing
   * completes asynchronously, and the activity is returned so callers can read its next started
   * activity.
   */
  private ScreenPairingActivity pairByCode(String code, String name) {
    ScreenPairingActivity activity =
        Robolectric.buildActivity(ScreenPairingActivity.class).setup().get();
    ((EditText) activity.findViewById(R.id.pairing_code)).setText(code);
    ((EditText) activity.findViewById(R.id.screen_name)).setText(name);
    activity.findViewById(R.id.pair).performClick();
    return activity;
  }

  /**
   * Polls until the manager holds a remote control and returns it; waitFor's assertion fails the
   * test if none arrives.
   */
  private RemoteControl connected() throws Exception {
    waitFor(() -> app.getRemoteControlManager().getRemoteControl() != null);
    return app.getRemoteControlManager().getRemoteControl();
  }

  /** Sends a TV's pairing code as the push service would; returns the notification. */
  private Notification push(String code) throws Exception {
    NotificationManager manager =
        (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Clearing first makes "exactly one notification" belong to this push, even on the second push
    // in the same test.
    manager.cancelAll();
    // Imitates a C2DM receive intent addressed to the app's own package, carrying the code under
    // "pairing_code".
    app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
        .setPackage(app.getPackageName()).putExtra("pairing_code", code));
    waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
    return shadowOf(manager).getAllNotifications().get(0);
  }

  /**
   * Always targets row 0: it clicks that row with a view from the adapter, idles so the dialog
   * shows, and returns the latest dialog.
   */
  private static AlertDialog openRename(ListView list) {
    list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    ShadowLooper.idleMainLooper();
    return (AlertDialog) ShadowDialog.getLatestDialog();
  }

  /**
   * Reads each item's toString in position order; an empty adapter gives an empty list.
   */
  private static List<String> names(ListView list) {
    ListAdapter adapter = list.getAdapter();
    List<String> names = new ArrayList<String>();
    for (int i = 0; i < adapter.getCount(); i++) {
      names.add(adapter.getItem(i).toString());
    }
    return names;
  }
}
