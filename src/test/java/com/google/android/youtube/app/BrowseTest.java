/*
 * Drives the launcher activity under Robolectric against a local GData server on port 8080, and
 * checks what the user sees: the guide, search results and history, the feed, playlist and related
 * panes, the row menu, and what is handed on to watch. Each test signs in, builds a fresh
 * WatchWhileActivity, and waits on list rows and views through the ListRows helpers while the
 * app's executor answers requests. Tear-down drains that executor before stopping the server, so
 * late answers stay inside their own test. Private helpers act like a user (search, pick) or read
 * results back (assertWatch, ids, text).
 */
package com.google.android.youtube.app;

import static com.google.android.youtube.app.ListRows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.BlockingCallback;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.UniqueItemAdapter;
import com.google.android.youtube.app.fragments.LoadingFragment;
import com.google.android.youtube.app.fragments.OpenWatch;
import com.google.android.youtube.app.fragments.StandardFeedFragment;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;
import com.google.android.youtube.stub.GDataServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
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

/** Browsing from the launcher: the guide, search, the panes and the row menu, against the GData stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

  /**
   * Base of every feed URI here; its port must match the one the server is started on in setUp.
   */
  private static final String API = "http://localhost:8080/feeds/api";
  /**
   * Playlist URI that assertWatch expects to be handed on when the City walks playlist is played.
   */
  private static final String CITY_WALKS = API + "/playlists/PL1A2B3C4D5E6F7002";

  /**
   * Started anew for each test and stopped in tearDown.
   */
  private GDataServer server;
  private YouTubeApplication app;

  @Before
  public void setUp() throws Exception {
    // Same port as API, so URIs built from API reach this server.
    server = GDataServer.start(8080);
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
    // Signed in before any activity is built, so the guide's account header and the default user's
    // feeds are read under this account.
    TestAccount.signIn(app);
  }

  @After
  public void tearDown() throws Exception {
    // Requests still under way answer within this test, not into the next test's set-up.
    ThreadPoolExecutor executor = (ThreadPoolExecutor) app.getExecutor();
    // At most 200 rounds of 50 ms, about ten seconds; the loop ends early once no task is running
    // and none is queued.
    for (int i = 0; i < 200 && (executor.getActiveCount() > 0 || !executor.getQueue().isEmpty());
        i++) {
      // Main-looper work posted by finished requests runs here, or those requests' callbacks would
      // still be pending.
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    // One more idle, for callbacks posted by the last tasks after the loop's final check.
    ShadowLooper.idleMainLooper();
    server.stop();
  }

  /** The guide's account header and rows; a row opens its pane, a subscription its channel. */
  @Test
  public void guideOpensPanesAndChannels() throws Exception {
    // Done before the activity starts, so the guide loads with this subscription already in it.
    subscribe("citylights");
    WatchWhileActivity activity = start();
    ListView guide = (ListView) activity.findViewById(R.id.guide_list);
    waitFor(() -> row(guide, "City Lights") >= 0);
    // Row 0 is the account header, not a guide entry.
    assertEquals("Local | local_user", rows(guide).get(0));
    ImageView picture = (ImageView) guide.getAdapter().getView(0, null, guide).findViewById(R.id.thumbnail);
    waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != null);

    // The drawer is opened first so the next assertion shows that a row click closes it.
    activity.getDrawer().open();
    click(guide, "City Lights");
    assertFalse(activity.getDrawer().isOpened());
    waitFor(() -> row(paneList(activity), "Warsaw at night") >= 0);
    // The playlist pane's first row is its header, ahead of the videos.
    waitFor(() -> rows(paneList(activity)).get(0).equals("Uploads by citylights | City Lights | Play all"));

    activity.getDrawer().open();
    click(guide, "Most popular");
    // The most popular feed has no header row, so its first video sits at index 0.
    waitFor(() -> row(paneList(activity), "Ten minute tomato pasta") == 0);
    assertTrue(rows(paneList(activity)).get(1).startsWith("Riding the Hel peninsula"));
  }

  /** The tutorial over the subscriptions, once dismissed, stays away. */
  @Test
  public void tutorialDismissedForGood() throws Exception {
    subscribe("citylights");
    WatchWhileActivity activity = start();
    waitFor(() -> row((ListView) activity.findViewById(R.id.guide_list), "City Lights") >= 0);
    View tutorial = activity.findViewById(R.id.guide_tutorial);
    assertEquals(View.VISIBLE, tutorial.getVisibility());

    activity.getDrawer().open();
    activity.findViewById(R.id.guide_tutorial_dismiss).performClick();
    assertEquals(View.GONE, tutorial.getVisibility());
    assertFalse(activity.getDrawer().isOpened());

    // A second activity in the same application reads the dismissal back from what the first one
    // stored.
    WatchWhileActivity again = start();
    waitFor(() -> row((ListView) again.findViewById(R.id.guide_list), "City Lights") >= 0);
    assertEquals(View.GONE, again.findViewById(R.id.guide_tutorial).getVisibility());
  }

  /** A query shows videos, channels and playlists, and goes to the search history. */
  @Test
  public void searchShowsVideosChannelsAndPlaylists() throws Exception {
    WatchWhileActivity activity = start();
    search(activity, "walk");
    ListView videos = (ListView) activity.findViewById(R.id.video_results);
    waitFor(() -> row(videos, "Rainy walk in Berlin") >= 0);
    assertTrue(rows(videos).get(0).startsWith("Warsaw at night | City Lights"));

    // The playlist and channel results are reached by their tab buttons.
    activity.findViewById(R.id.results_playlists).performClick();
    ListView playlists = (ListView) activity.findViewById(R.id.playlist_results);
    waitFor(() -> row(playlists, "City walks") >= 0);
    assertEquals("City walks | City Lights | 3 videos", rows(playlists).get(0));

    activity.findViewById(R.id.results_channels).performClick();
    ListView channels = (ListView) activity.findViewById(R.id.channel_results);
    waitFor(() -> row(channels, "City Lights") >= 0);
    assertEquals("City Lights | 5 videos | 4100 subscribers", rows(channels).get(0));
    // One query, so the stored history under SearchHistory.KEY is that query alone.
    waitFor(() -> "walk".equals(app.getPreferences().getString(SearchHistory.KEY, null)));

    // Tapping a channel result opens that channel's pane, whose top row is its uploads header.
    click(channels, "City Lights");
    waitFor(() -> row(paneList(activity), "Uploads by citylights") == 0);
  }

  /** The playlist pane's header and videos; play all, or from a tapped video. */
  @Test
  public void playlistPanePlaysFromTappedVideo() throws Exception {
    WatchWhileActivity activity = start();
    search(activity, "walks");
    activity.findViewById(R.id.results_playlists).performClick();
    ListView playlists = (ListView) activity.findViewById(R.id.playlist_results);
    waitFor(() -> row(playlists, "City walks") >= 0);
    click(playlists, "City walks");
    ListView videos = paneList(activity);
    waitFor(() -> row(videos, "Baltic coast in autumn") >= 0);
    // This header row belongs to the pane itself; it is not one of the playlist's videos.
    waitFor(() -> rows(videos).get(0).equals("City walks | City Lights | Play all"));

    activity.findViewById(R.id.play_all).performClick();
    // Play all names no video and starts the playlist at position 0.
    assertWatch(activity, null, CITY_WALKS, 0, WatchFeature.PLAYLISTS);
    // Rainy walk in Berlin is the second video, so the position is 1: it counts videos, and the
    // header row above them does not shift it.
    click(videos, "Rainy walk in Berlin");
    assertWatch(activity, null, CITY_WALKS, 1, WatchFeature.PLAYLISTS);
  }

  /** A video removed from one's own list through the row menu is gone from it. */
  @Test
  public void removeFromOwnPlaylist() throws Exception {
    // Two favorites are added by raw authenticated POSTs, so the user's own list holds both videos
    // before the activity opens it.
    post(API + "/users/default/favorites", "<entry><id>aliPasta001</id></entry>");
    post(API + "/users/default/favorites", "<entry><id>barHel00001</id></entry>");
    WatchWhileActivity activity = start();
    activity.getNavigator().openPlaylist(Uri.parse(API + "/users/default/favorites"), true);
    waitFor(() -> row(paneList(activity), "Riding the Hel peninsula") >= 0);

    pick(activity, paneList(activity), "Ten minute tomato pasta", "Remove from playlist");
    waitFor(() -> row(paneList(activity), "Ten minute tomato pasta") < 0);
    assertTrue(row(paneList(activity), "Riding the Hel peninsula") >= 0);
    assertEquals("Removed from the playlist.", ShadowToast.getTextOfLatestToast());
    // The favorites are fetched again from the server, so the check covers the server's copy as
    // well as the list on screen.
    Page left = (Page) await(c -> app.getGDataClient().getVideoPageRequester().request(
        app.getGDataClient().getRequestFactory().favorites(TestAccount.auth()), c));
    // On failure the message shows the entries that are left.
    assertFalse(left.entries.toString(), ids(left).contains("aliPasta001"));
    assertTrue(ids(left).contains("barHel00001"));
  }

  /**
   * The related pane shows the video and its related videos; both can be watched. The
   * watch page's info action opens it; here the activity's navigator is asked.
   */
  @Test
  public void relatedPaneWatchesVideos() throws Exception {
    WatchWhileActivity activity = start();
    activity.getNavigator().showVideoInfo("aliPasta001");
    ListView related = (ListView) activity.findViewById(R.id.related_videos);
    waitFor(() -> row(related, "Winter beetroot soup") >= 0);
    assertEquals("Ten minute tomato pasta", text(activity, R.id.title));
    assertEquals("Alice Cooks", text(activity, R.id.subtitle));

    click(related, "Winter beetroot soup");
    // A single video is watched, with no playlist; the position reads -1 because assertWatch uses
    // -1 when the key is absent.
    assertWatch(activity, "aliSoup0002", null, -1, WatchFeature.RELATED);
    // The play area at the top of the pane watches the pane's own video.
    activity.findViewById(R.id.play_area).performClick();
    assertWatch(activity, "aliPasta001", null, -1, WatchFeature.RELATED);
  }

  /** The row menu opens beside its row and hands the chosen item the row's item. */
  @Test
  public void rowMenuActsOnItsRow() throws Exception {
    WatchWhileActivity activity = start();
    search(activity, "walks");
    activity.findViewById(R.id.results_playlists).performClick();
    ListView playlists = (ListView) activity.findViewById(R.id.playlist_results);
    waitFor(() -> row(playlists, "City walks") >= 0);

    // pick returns the menu, so the test can see that choosing an item closed it.
    Dialog popup = pick(activity, playlists, "City walks", "Play all");
    assertFalse(popup.isShowing());
    assertWatch(activity, null, CITY_WALKS, 0, WatchFeature.PLAYLISTS);
  }

  /** Video rows show title, owner, age and views, duration and the live badge. */
  @Test
  public void videoRowsShowDetails() throws Exception {
    WatchWhileActivity activity = start();
    search(activity, "live");
    ListView videos = (ListView) activity.findViewById(R.id.video_results);
    waitFor(() -> row(videos, "Christmas market live") >= 0);
    List<String> rows = rows(videos);
    // A live video shows 0:00 as its duration and ends with the LIVE badge; view counts are
    // grouped by comma.
    assertEquals("Harbour live cam | City Lights | 1 day ago · 22,040 views | 0:00 | LIVE",
        rows.get(row(videos, "Harbour live cam")));
    // Durations of an hour or more carry hours: three hours reads 3:00:00, and there is no badge.
    assertEquals("Christmas market live | City Lights | 4 days ago · 4,410 views | 3:00:00",
        rows.get(row(videos, "Christmas market live")));
  }

  /** A video its entry says cannot be played shows why in its row. */
  @Test
  public void notPlayableRowShowsWhy() throws Exception {
    WatchWhileActivity activity = start();
    activity.getNavigator().openPlaylist(Uri.parse(API + "/users/oskarpiano/uploads"), false);
    waitFor(() -> row(paneList(activity), "Moonlight sonata at home") >= 0);
    // Here the part after the owner is the reason the entry gives, not the age and views that
    // playable rows show.
    assertEquals("Moonlight sonata at home | Oskar Piano"
        + " | This video is not available in your country.", rows(paneList(activity)).get(2));
  }

  /** A loading view holds the pane's place until the first pane is known. */
  @Test
  public void loadingViewUntilFirstPane() throws Exception {
    // The app's request threads are held, so the guide's subscriptions stay loading.
    CountDownLatch held = new CountDownLatch(1);
    // One blocking task per thread the pool may grow to, so the app's own requests wait behind
    // them until the latch is released.
    for (int i = 0; i < ((ThreadPoolExecutor) app.getExecutor()).getMaximumPoolSize(); i++) {
      app.getExecutor().execute(() -> {
        try {
          held.await();
        } catch (InterruptedException e) {
          // The interrupt flag is restored, since the task cannot rethrow it.
          Thread.currentThread().interrupt();
        }
      });
    }
    WatchWhileActivity activity = start();
    Fragment first = activity.getSupportFragmentManager().findFragmentById(R.id.pane_container);
    assertTrue(first instanceof LoadingFragment);
    View progress = first.getView().findViewById(R.id.loading);
    // The spinner starts hidden and only shows after a delay; idling the looper 600 ms moves the
    // clock past it.
    assertEquals(View.INVISIBLE, progress.getVisibility());
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    assertEquals(View.VISIBLE, progress.getVisibility());
    // Releasing the latch frees the threads, the queued requests run, and the feed pane replaces
    // the loading one.
    held.countDown();
    waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.pane_container)
        instanceof StandardFeedFragment);
  }

  /** Without subscriptions the first pane is the most popular videos, as a standard feed. */
  @Test
  public void firstPaneIsMostPopularFeed() throws Exception {
    WatchWhileActivity activity = start();
    waitFor(() -> row(paneList(activity), "Ten minute tomato pasta") == 0);
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.pane_container)
        instanceof StandardFeedFragment);
    assertEquals("Most popular", activity.getTitle().toString());
  }

  /** A playlist that is not there is reported, and its pane closes to the guide. */
  @Test
  public void missingPlaylistClosesPane() throws Exception {
    WatchWhileActivity activity = start();
    activity.getNavigator().openPlaylist(Uri.parse(API + "/playlists/PLgone"), false);
    // No current pane is left once the missing playlist is reported.
    waitFor(() -> activity.getCurrentPane() == null);
    assertEquals("This playlist does not exist.", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.getDrawer().isOpened());
    assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.pane_container));
  }

  /** The search history keeps each query once, the newest first. */
  @Test
  public void searchHistoryNewestFirstEachOnce() throws Exception {
    WatchWhileActivity activity = start();
    // walk, then bread, then walk again: the repeated walk moves back to the front instead of
    // being added twice.
    for (String query : new String[] {"walk", "bread", "walk"}) {
      search(activity, query);
    }
    // The history is stored newline-joined, newest first, so the three searches above leave walk
    // then bread.
    waitFor(() -> "walk\nbread".equals(app.getPreferences().getString(SearchHistory.KEY, null)));
  }

  /** A video that comes again, in another answer, is listed once. */
  @Test
  public void videoThatComesAgainListedOnce() throws Exception {
    WatchWhileActivity activity = start();
    // The unique adapter wraps a plain video adapter and filters what is appended to it.
    UniqueItemAdapter videos = new UniqueItemAdapter(AdapterFactory.createVideoAdapter(activity,
        app.getImageClient(), new AnchoredPopupMenu(activity)));
    // The same search is run twice, so the second page repeats every video of the first.
    for (int i = 0; i < 2; i++) {
      Page page = (Page) await(c -> app.getGDataClient().getVideoPageRequester().request(
          app.getGDataClient().getRequestFactory().videoSearchRequest("walk"), c));
      videos.appendAll(page.entries);
    }
    // The first answer adds two videos, and the repeat adds none.
    assertEquals(2, videos.getCount());
  }

  private WatchWhileActivity start() {
    // setup() runs the activity through creation, start and resume, so its views exist when it is
    // returned.
    return Robolectric.buildActivity(WatchWhileActivity.class).setup().get();
  }

  private static void search(WatchWhileActivity activity, String query) {
    TextView box = (TextView) activity.findViewById(R.id.search_query);
    box.setText(query);
    // Sends the keyboard's search action, as pressing search on the soft keyboard does.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // Runs what the search action posted to the main looper before the caller looks at results.
    ShadowLooper.idleMainLooper();
  }

  /** What the navigator was asked to watch: a video, or a playlist from a position. */
  private static void assertWatch(WatchWhileActivity activity, String videoId, String playlistUri,
      int position, WatchFeature feature) {
    Bundle watch = OpenWatch.args(activity);
    assertEquals(videoId, watch.getString("video_id"));
    // Both sides go through String.valueOf, so a null playlist compares as "null" and a Uri by its
    // string form.
    assertEquals(String.valueOf(playlistUri), String.valueOf(watch.getParcelable("playlist_uri")));
    assertEquals(position, watch.getInt("playlist_start_position", -1));
    // The feature is stored by its ordinal, not by name.
    assertEquals(feature.ordinal(), watch.getInt("feature"));
  }

  /** Opens the menu of the row that shows the text and picks the item; returns the menu. */
  private static Dialog pick(WatchWhileActivity activity, ListView list, String text, String item) {
    // The anchor is taken from the row's own view in the list, so its click and screen position
    // are that row's.
    View anchor = attachedRow(list, row(list, text)).findViewById(R.id.context_menu_anchor);
    anchor.performClick();
    Dialog popup = ShadowDialog.getLatestDialog();
    assertTrue(popup.isShowing());
    Rect rect = new Rect();
    anchor.getGlobalVisibleRect(rect);
    // The menu's window top equals the anchor's bottom edge, so it opens just below the row's menu
    // button.
    assertEquals(rect.bottom, popup.getWindow().getAttributes().y);
    ListView items = (ListView) popup.findViewById(R.id.popup_list);
    click(items, item);
    return popup;
  }

  private static List<String> ids(Page page) {
    List<String> ids = new ArrayList<String>();
    for (Object video : page.entries) {
      // Entries are untyped here and are cast to Video to read their ids.
      ids.add(((com.google.android.apps.youtube.core.model.Video) video).id);
    }
    return ids;
  }

  private void subscribe(String channel) throws Exception {
    try {
      // A failed subscribe reaches here as an ExecutionException from the callback.
      await(c -> app.getGDataClient().subscribe(channel, TestAccount.auth(), c));
    } catch (ExecutionException alreadySubscribed) {
      // The local store keeps its subscriptions.
    }
  }

  private void post(String uri, String atom) throws Exception {
    HttpPost post = new HttpPost(uri);
    // Written by hand because these POSTs bypass the app's client, which would add its own
    // authorization.
    post.setHeader("Authorization", "GoogleLogin auth=local-account-token");
    post.setEntity(new StringEntity(atom, "UTF-8"));
    // Closing the response content releases the connection, so the app's HTTP client can reuse it.
    app.getHttpClient().execute(post).getEntity().getContent().close();
  }

  private static String text(WatchWhileActivity activity, int id) {
    // Looked up inside the pane container, so the pane's title and subtitle are read and not
    // same-id views elsewhere in the activity.
    return ((TextView) activity.findViewById(R.id.pane_container).findViewById(id)).getText()
        .toString();
  }
}
