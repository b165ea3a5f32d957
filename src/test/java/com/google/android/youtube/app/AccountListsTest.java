/*
 * Drives the app's account panes under Robolectric against a local GData server on port 8080. Each
 * test seeds the account's feeds by posting Atom entries through the app's own HTTP client, opens
 * a pane from the guide drawer, and waits with waitFor until its rows show. It then acts through
 * row menus and dialogs, and checks both the list and the feed read back through the GData client.
 * setUp starts the server and signs in before each test, and tearDown stops it. The class hooks
 * switch Robolectric to real service binding for the whole class, and the controller field keeps
 * the last built activity so a test can rebuild it.
 */
package com.google.android.youtube.app;

import static com.google.android.youtube.app.ListRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.BlockingCallback;
import com.google.android.apps.youtube.core.async.GDataRequestFactory;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.transfer.DownloadBinder;
import com.google.android.apps.youtube.core.transfer.Transfer;
import com.google.android.apps.youtube.core.transfer.UploadService;
import com.google.android.apps.youtube.core.utils.ServiceBinding;
import com.google.android.youtube.R;
import com.google.android.youtube.app.fragments.MyFavoritesFragment;
import com.google.android.youtube.app.fragments.OpenWatch;
import com.google.android.youtube.app.fragments.WatchLaterFragment;
import com.google.android.youtube.app.prefetch.PrefetchService;
import com.google.android.youtube.app.ui.PrivacySpinner;
import com.google.android.youtube.stub.GDataServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The account's lists from the guide's rows: uploads, playlists, favorites, watch history and
 * Watch later, with their actions, against the local account and the GData stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListsTest {

  /**
   * Base of every feed URI the tests post to or read; its port must match the one passed to
   * GDataServer.start in setUp.
   */
  private static final String API = "http://localhost:8080/feeds/api";
  /**
   * Titles of the seeded entries, used to find their rows and to check feeds; removeOne takes
   * PASTA away and expects HEL to stay.
   */
  private static final String PASTA = "Ten minute tomato pasta";
  private static final String HEL = "Riding the Hel peninsula";

  private GDataServer server;
  private YouTubeApplication app;
  /**
   * Set by start() each time an activity is built; the uploads tests call recreate on it to
   * rebuild the screen as a configuration change would.
   */
  private ActivityController<WatchWhileActivity> controller;

  /** The upload service runs as on a device, so the uploads pane sees its transfers. */
  @BeforeClass
  public static void bindRealServices() {
    // Set before any test of the class runs, so the binding done in uploads() reaches the real
    // UploadService.
    System.setProperty("robolectric.bindRealServices", "true");
  }

  @AfterClass
  public static void clearRealServices() {
    // Cleared once the class is done, so later test classes get Robolectric's default binding
    // again.
    System.clearProperty("robolectric.bindRealServices");
  }

  @Before
  public void setUp() throws Exception {
    // Started per test and stopped in tearDown.
    server = GDataServer.start(8080);
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
    // Every test begins signed in; the signed-out tests remove the user_account preference
    // themselves.
    TestAccount.signIn(app);
  }

  @After
  public void tearDown() {
    // Null when the start in setUp threw, so stop is skipped instead of hiding that failure behind
    // a NullPointerException.
    if (server != null) {
      server.stop();
    }
  }

  /** Uploads and failed transfers; a transfer is retried, a video deleted after asking. */
  @Test
  public void myUploadsRetryAndDelete() throws Exception {
    upload("Harbour timelapse");
    WatchWhileActivity activity = open("My uploads");
    ListView list = paneList(activity);
    waitFor(() -> row(list, "Harbour timelapse") >= 0);

    // The binder's transfers are keyed by this file URI; the file is absent, so the upload fails
    // and its row shows Upload failed.
    String file = "file:///sdcard/missing.mp4";
    DownloadBinder uploads = uploads();
    Bundle properties = new Bundle();
    properties.putString("upload_title", "Beach day");
    properties.putString("auth_token", "local-account-token");
    // Adding the transfer straight to the service's binder, with a title and token in the
    // properties, makes it a row of the uploads pane beside the server's uploads.
    uploads.addTransfer(file, API + "/users/default/uploads", properties);
    waitFor(() -> row(list, "Beach day") >= 0 && rows(list).get(row(list, "Beach day"))
        .contains("Upload failed"));
    // Kept for an identity check: the wait below passes once the map's entry for the file is a
    // different Transfer object than this one.
    Transfer failed = uploads.getTransfers().get(file);
    pick(list, "Beach day", R.id.action, "Retry");
    waitFor(() -> uploads.getTransfers().get(file) != failed);

    // This Delete only opens the confirm; the activity is rebuilt before it is answered.
    pick(list, "Harbour timelapse", R.id.context_menu_anchor, "Delete");
    ShadowLooper.idleMainLooper();
    ListView shown = paneList(controller.recreate().get());
    ShadowLooper.idleMainLooper();
    // After the rebuild the earlier confirm is not showing, so the delete is asked again from the
    // new screen's list.
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    waitFor(() -> row(shown, "Harbour timelapse") >= 0);
    pick(shown, "Harbour timelapse", R.id.context_menu_anchor, "Delete");
    // The delete reaches the server only after the positive answer; the uploads feed read back
    // must then be empty.
    answer(DialogInterface.BUTTON_POSITIVE);
    waitFor(() -> row(shown, "Harbour timelapse") < 0);
    assertEquals("Video deleted.", ShadowToast.getTextOfLatestToast());
    assertEquals(new ArrayList<String>(), titles(videos("uploads")));
  }

  /**
   * An upload's title and privacy edited from its row's menu, saved to the server; the form
   * outlives the screen's rebuild, as when the device rotates.
   */
  @Test
  public void myUploadsEditMetadata() throws Exception {
    upload("Harbour timelapse");
    ListView shown = paneList(open("My uploads"));
    waitFor(() -> row(shown, "Harbour timelapse") >= 0);

    // Edit opens a form dialog; the screen is rebuilt next, and the fields are filled on the
    // dialog found afterwards, so the form must survive the rebuild.
    pick(shown, "Harbour timelapse", R.id.context_menu_anchor, "Edit");
    ShadowLooper.idleMainLooper();
    ListView list = paneList(controller.recreate().get());
    waitFor(() -> row(list, "Harbour timelapse") >= 0);
    // The latest dialog after the rebuild is the form, and its decor view is searched for the
    // title field.
    View form = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
    editText(form).setText("Harbour at dawn");
    ((PrivacySpinner) ((ViewGroup) editText(form).getParent()).getChildAt(1))
        .setSelection(Video.Privacy.PRIVATE.ordinal());
    // The privacy spinner is taken as the second child of the title field's parent. Selecting
    // PRIVATE by its ordinal relies on the spinner listing privacy values in enum order.
    answer(DialogInterface.BUTTON_POSITIVE);
    waitFor(() -> row(list, "Harbour at dawn") >= 0);
    // Reading the feed back shows the change was saved on the server, not only in the row; get(0)
    // relies on this upload being the feed's first entry.
    Video video = (Video) videos("uploads").entries.get(0);
    assertEquals("Harbour at dawn", video.title);
    assertEquals(Video.Privacy.PRIVATE, video.privacy);
  }

  /** The playlists under three fixed rows; create one, play one, delete one. */
  @Test
  public void myPlaylistsCreatePlayAndDelete() throws Exception {
    // Created on the server before the pane opens, so it is listed on first load.
    post(API + "/users/default/playlists", "<entry><title>Mountain hikes</title></entry>");
    WatchWhileActivity activity = open("Playlists");
    ListView list = paneList(activity);
    waitFor(() -> row(list, "Mountain hikes") >= 0);
    // The three fixed rows come first, in this order, before the account's playlists.
    assertEquals(Arrays.asList("Favorites", "Watch later", "Watch history"),
        rows(list).subList(0, 3));

    // The pane's list action opens the create dialog; the wait lets its text field appear before
    // it is filled.
    activity.findViewById(R.id.list_action).performClick();
    waitFor(() -> editText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
        != null);
    editText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
        .setText("Summer songs");
    answer(DialogInterface.BUTTON_POSITIVE);
    waitFor(() -> row(list, "Summer songs") >= 0);

    // Play all from the long-press menu hands the watch screen the playlist URI, start position 0
    // and the PLAYLISTS feature; the URI is checked only by its prefix.
    longPick(list, "Mountain hikes", "Play all");
    Bundle watch = OpenWatch.args(activity);
    assertTrue(watch.getParcelable("playlist_uri").toString().startsWith(API + "/playlists/LOCALPL"));
    assertEquals(0, watch.getInt("playlist_start_position"));
    assertEquals(WatchFeature.PLAYLISTS.ordinal(), watch.getInt("feature"));

    longPick(list, "Mountain hikes", "Delete");
    answer(DialogInterface.BUTTON_POSITIVE);
    waitFor(() -> row(list, "Mountain hikes") < 0);
    assertEquals("Playlist deleted.", ShadowToast.getTextOfLatestToast());
    // The playlists are read through the GData client, so the checks cover the server's list
    // rather than the rows.
    Page playlists = (Page) await(c -> app.getGDataClient().getPlaylistPageRequester()
        .request(factory().playlists(TestAccount.auth()), c));
    List<String> titles = new ArrayList<String>();
    for (Object playlist : playlists.entries) {
      titles.add(((Playlist) playlist).title);
    }
    assertTrue(titles.contains("Summer songs"));
    assertFalse(titles.contains("Mountain hikes"));
  }

  /** The favorites; one removed from its row's menu. */
  @Test
  public void favoritesRemoveOne() throws Exception {
    // Posts both ids to the favorites feed, in this order, before the pane loads.
    add("favorites", "aliPasta001", "barHel00001");
    ListView list = paneList(open("Favorites"));
    waitFor(() -> row(list, HEL) >= 0 && row(list, PASTA) >= 0);

    removeOne(list, "favorites", "Remove from favorites", "Removed from favorites.");
  }

  /** The watch history; one removed, then all cleared after asking. */
  @Test
  public void watchHistoryRemoveOneThenClear() throws Exception {
    add("watch_history", "aliPasta001", "barHel00001");
    WatchWhileActivity activity = open("Watch history");
    ListView list = paneList(activity);
    waitFor(() -> row(list, HEL) >= 0 && row(list, PASTA) >= 0);

    removeOne(list, "watch_history", "Remove from history", "Removed from history.");

    // In the history pane the list action clears the whole list, after a confirm.
    activity.findViewById(R.id.list_action).performClick();
    ShadowLooper.idleMainLooper();
    answer(DialogInterface.BUTTON_POSITIVE);
    waitFor(() -> row(list, HEL) < 0);
    assertEquals("Watch history cleared.", ShadowToast.getTextOfLatestToast());
    assertEquals(new ArrayList<String>(), titles(videos("watch_history")));
  }

  /** Watch later, from the playlists' row; a removal asks the prefetch service to update. */
  @Test
  public void watchLaterRemoveOneUpdatesPrefetch() throws Exception {
    // External storage is set as mounted before the app starts.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    add("watch_later", "aliPasta001", "barHel00001");
    WatchWhileActivity activity = open("Playlists");
    // Watch later is reached from a fixed row of the Playlists pane, which then shows
    // WatchLaterFragment.
    click(paneList(activity), "Watch later");
    assertTrue(pane(activity) instanceof WatchLaterFragment);
    ListView list = paneList(activity);
    waitFor(() -> row(list, HEL) >= 0 && row(list, PASTA) >= 0);
    // Drains the queue of started services, so that the one read after the removal is the one the
    // removal started.
    while (shadowOf(app).getNextStartedService() != null) {
      // The services started so far, among them the prefetch update after the list loaded.
    }

    removeOne(list, "watch_later", "Remove from Watch later", "Removed from Watch later.");
    Intent update = shadowOf(app).getNextStartedService();
    assertEquals(PrefetchService.class.getName(), update.getComponent().getClassName());
  }

  /** Removes PASTA from the list by its row's menu: gone from the list and the feed, HEL kept. */
  private void removeOne(ListView list, String feed, String menuItem, String toast)
      throws Exception {
    // Relies on both PASTA and HEL being listed; no dialog is answered, so the removal must happen
    // straight from the menu pick.
    pick(list, PASTA, R.id.context_menu_anchor, menuItem);
    waitFor(() -> row(list, PASTA) < 0);
    assertTrue(row(list, HEL) >= 0);
    assertEquals(toast, ShadowToast.getTextOfLatestToast());
    // The feed is read from the server, so a removal made only in the list's adapter would fail
    // here.
    assertFalse(titles(videos(feed)).contains(PASTA));
    assertTrue(titles(videos(feed)).contains(HEL));
  }

  /** Signed out, each pane asks for sign-in first; cancel leaves it empty, OK loads it. */
  @Test
  public void signedOutPanesAskForSignInFirst() throws Exception {
    add("favorites", "aliPasta001");
    WatchWhileActivity activity = start();
    ListView guide = (ListView) activity.findViewById(R.id.guide_list);
    // Waited for while still signed in, so the guide's account rows exist before the account is
    // removed.
    waitFor(() -> row(guide, "Favorites") >= 0);
    // The account was signed out since the guide showed its rows.
    app.getPreferences().edit().remove("user_account").commit();

    // For each account pane, cancelling the sign-in prompt still switches to the pane and sets its
    // title, but its list stays without the favorite.
    for (String pane : new String[] {"My uploads", "Favorites", "Watch history", "Playlists"}) {
      activity.getDrawer().open();
      click(guide, pane);
      answer(DialogInterface.BUTTON_NEGATIVE);
      assertEquals(pane, activity.getTitle());
      assertTrue(row(paneList(activity), PASTA) < 0);
    }
    // Watch later is reached from the Playlists pane, the last one opened in the loop.
    click(paneList(activity), "Watch later");
    answer(DialogInterface.BUTTON_NEGATIVE);
    assertEquals("Watch later", activity.getTitle());
    // No cancel signs the account in again, and the server's favorites are untouched.
    assertFalse(app.getPreferences().contains("user_account"));
    assertTrue(titles(videos("favorites")).contains(PASTA));

    activity.getDrawer().open();
    click(guide, "Favorites");
    assertTrue(pane(activity) instanceof MyFavoritesFragment);
    // OK on the prompt signs in again, which brings back user_account, and the pane then loads the
    // favorite.
    answer(DialogInterface.BUTTON_POSITIVE);
    waitFor(() -> row(paneList(activity), PASTA) >= 0);
    assertTrue(app.getPreferences().contains("user_account"));
  }

  /** Fault: an upload already gone from the server ("Not Found") counts as deleted. */
  @Test
  public void deletedUploadNotFoundCountsAsDeleted() throws Exception {
    upload("Old clip");
    ListView list = paneList(open("My uploads"));
    waitFor(() -> row(list, "Old clip") >= 0);
    Video video = (Video) videos("uploads").entries.get(0);
    // The upload is deleted on the server first, through its edit URI, so the app's own delete
    // gets Not Found. The row removal and toast are then the same as for a normal delete.
    execute(new HttpDelete(video.editUri.toString()));

    pick(list, "Old clip", R.id.context_menu_anchor, "Delete");
    answer(DialogInterface.BUTTON_POSITIVE);
    waitFor(() -> row(list, "Old clip") < 0);
    assertEquals("Video deleted.", ShadowToast.getTextOfLatestToast());
  }

  /** Fault: a favorite already gone ("Not Found") is reported, and its row stays. */
  @Test
  public void favoriteGoneReportedRowStays() throws Exception {
    add("favorites", "aliSoup0002");
    ListView list = paneList(open("Favorites"));
    waitFor(() -> row(list, "Winter beetroot soup") >= 0);
    // Every favorite is deleted on the server, so the app's later remove fails; the
    // error_not_found string is toasted and the row is kept.
    for (Object video : videos("favorites").entries) {
      execute(new HttpDelete(((Video) video).editUri.toString()));
    }

    pick(list, "Winter beetroot soup", R.id.context_menu_anchor, "Remove from favorites");
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(app.getString(R.string.error_not_found), ShadowToast.getTextOfLatestToast());
    assertTrue(row(list, "Winter beetroot soup") >= 0);
  }

  /** Fault: signed out at the start, nothing is asked: the guide has no account rows. */
  @Test
  public void signedOutStartShowsGuestGuide() throws Exception {
    // Removed before the activity is built, so the guide is built for a guest from the start.
    app.getPreferences().edit().remove("user_account").commit();
    WatchWhileActivity activity = start();
    ListView guide = (ListView) activity.findViewById(R.id.guide_list);
    // A current pane marks start-up as done; Most popular is a guest row, and the account rows are
    // absent.
    waitFor(() -> activity.getCurrentPane() != null);
    assertTrue(row(guide, "Most popular") >= 0);
    assertTrue(row(guide, "Favorites") < 0 && row(guide, "My uploads") < 0);
    // getLatestDialog may be null when no dialog was ever shown; either way no sign-in prompt may
    // be up.
    assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
  }

  private WatchWhileActivity start() {
    // setup runs create, start and resume; keeping the controller lets a test recreate the
    // activity.
    controller = Robolectric.buildActivity(WatchWhileActivity.class).setup();
    return controller.get();
  }

  /** Starts the app and opens the pane of the guide's row. */
  private WatchWhileActivity open(String guideRow) throws Exception {
    WatchWhileActivity activity = start();
    ListView guide = (ListView) activity.findViewById(R.id.guide_list);
    // The row must exist before the drawer opens and the row is clicked.
    waitFor(() -> row(guide, guideRow) >= 0);
    activity.getDrawer().open();
    click(guide, guideRow);
    return activity;
  }

  private static Object pane(WatchWhileActivity activity) {
    // The fragment in the pane container shows which pane is on screen.
    return activity.getSupportFragmentManager().findFragmentById(R.id.pane_container);
  }

  /** Answers the dialog shown last with its button. */
  private static void answer(int button) {
    // Idles first so that a dialog posted to the main looper is showing, and again after the click
    // so its effects run before the caller checks.
    ShadowLooper.idleMainLooper();
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    dialog.getButton(button).performClick();
    ShadowLooper.idleMainLooper();
  }

  /** Opens the menu of the row's anchor and picks the item. */
  private static void pick(ListView list, String text, int anchorId, String item) {
    // The row must be attached to find its anchor; the anchor's click opens a dialog whose
    // popup_list holds the items.
    attachedRow(list, row(list, text)).findViewById(anchorId).performClick();
    click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_list), item);
  }

  /** Long-presses the row and picks the item of the menu it opens. */
  private static void longPick(ListView list, String text, String item) {
    int position = row(list, text);
    // Calls the list's long-click listener directly, passing the position as the id as well.
    list.getOnItemLongClickListener().onItemLongClick(list, attachedRow(list, position), position,
        position);
    click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.popup_list), item);
  }

  /** The GData client's view of one of the account's video lists. */
  private Page videos(String list) throws Exception {
    // The request is built by hand from the list's name under users/default, so any of the
    // account's feeds can be read the same way.
    return (Page) await(c -> app.getGDataClient().getVideoPageRequester().request(
        new com.google.android.apps.youtube.core.async.GDataRequest(android.net.Uri.parse(
            API + "/users/default/" + list), TestAccount.auth()), c));
  }

  private static List<String> titles(Page page) {
    List<String> titles = new ArrayList<String>();
    for (Object video : page.entries) {
      titles.add(((Video) video).title);
    }
    return titles;
  }

  /** Adds the videos to one of the account's built-in lists, newest last. */
  private void add(String list, String... videoIds) throws Exception {
    for (String id : videoIds) {
      // One post per id, each entry carrying only its id, in argument order.
      post(API + "/users/default/" + list, "<entry><id>" + id + "</id></entry>");
    }
  }

  /** An upload of the account, as the upload service sends it. */
  private void upload(String title) throws Exception {
    // The title sits inside a media group, which is where an upload entry carries it.
    post(API + "/users/default/uploads", "<entry><media:group><media:title type='plain'>" + title
        + "</media:title></media:group></entry>");
  }

  private void post(String uri, String atom) throws Exception {
    HttpPost post = new HttpPost(uri);
    // Sent as a UTF-8 entity.
    post.setEntity(new StringEntity(atom, "UTF-8"));
    execute(post);
  }

  private void execute(HttpUriRequest request) throws Exception {
    // Each request carries the signed-in account's token; the body is closed so the client's
    // connection is released for the next request.
    request.setHeader("Authorization", "GoogleLogin auth=local-account-token");
    app.getHttpClient().execute(request).getEntity().getContent().close();
  }

  /** The upload service's transfers, as the app's screens see them. */
  private DownloadBinder uploads() {
    ServiceBinding binding = new ServiceBinding();
    // Flags 0 do not create the service; the looper is idled so the connection is delivered before
    // the binder is read.
    app.bindService(new Intent(app, UploadService.class), binding, 0);
    ShadowLooper.idleMainLooper();
    return (DownloadBinder) binding.getBinder();
  }

  private static GDataRequestFactory factory() {
    return new GDataRequestFactory();
  }

  private static EditText editText(View view) {
    // The playlist test waits until this finds a field in the dialog.
    return (EditText) WatchTest.find(view, EditText.class);
  }
}
