/*
 * Drives the Home pane of WatchWhileActivity under Robolectric against a local GData server on
 * port 8080, which is started before each test and stopped after it. Each test starts the
 * activity, taps the guide's Home row through openHome, and then polls with ListRows.waitFor until
 * the feed reaches an expected card count, because pages arrive on the app's own threads. Cards
 * are read by inflating adapter views directly with card and text, so a card is read whether or
 * not it is laid out. One test stops the server before Home is opened, so that the feed fails to
 * load.
 */
package com.google.android.youtube.app;

import static com.google.android.youtube.app.ListRows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.client.AdFormat;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.youtube.R;
import com.google.android.youtube.app.fragments.OpenWatch;
import com.google.android.youtube.stub.GDataServer;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home feed pane (the guide's Home row): its cards from the data API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

  /**
   * The server that tests talk to. A test that stops it early sets this to null, so tearDown does
   * not stop it a second time.
   */
  private GDataServer server;

  @Before
  public void setUp() throws Exception {
    // Started before any activity is built, so the app's first request finds the server already
    // listening on 8080.
    server = GDataServer.start(8080);
  }

  @After
  public void tearDown() {
    if (server != null) {
      server.stop();
    }
  }

  /** The cards' text, subtitle, action button and badge; the next page by its token. */
  @Test
  public void cardsShowAndPage() throws Exception {
    ListView feed = openHome(start());
    // The first page holds ten cards. count excludes the footer row and reports -1 while the feed
    // is hidden, so this waits for real cards only.
    waitFor(() -> count(feed) == 10);
    // The promoted video (with a call to action), then a plain upload.
    View promoted = card(feed, 0);
    assertEquals("Alice Cooks posted a video", text(promoted, R.id.activity_description_text));
    assertEquals("Flour from the mill next door", text(promoted, R.id.activity_subtitle_text));
    assertEquals(View.VISIBLE, promoted.findViewById(R.id.activity_action_button).getVisibility());
    assertEquals(View.GONE, promoted.findViewById(R.id.activity_badge_text).getVisibility());
    // Card 1 is not promoted, so its action button stays hidden while card 0 shows one.
    assertEquals(View.GONE, card(feed, 1).findViewById(R.id.activity_action_button).getVisibility());
    View upload = card(feed, 3);
    assertEquals("Alice Cooks uploaded a video", text(upload, R.id.activity_description_text));
    assertEquals(View.VISIBLE, upload.findViewById(R.id.activity_badge_text).getVisibility());
    assertEquals(View.GONE, upload.findViewById(R.id.activity_subtitle_text).getVisibility());

    // Selecting the last card makes the feed ask for the next page. The first scroll brings the
    // count from 10 to 20, and the second adds a single card, so index 20 is the only card on the
    // third page.
    scrollToEnd(feed);
    waitFor(() -> count(feed) == 20);
    scrollToEnd(feed);
    waitFor(() -> count(feed) == 21);
    assertEquals("Bartek Rides uploaded a video",
        text(card(feed, 20), R.id.activity_description_text));
    // Each kind under its own text: a comment is no rating.
    assertFalse(ListRows.rows(feed).toString().contains("rated a video"));
  }

  /** A feed that cannot be loaded is hidden, and the error shown. */
  @Test
  public void failedLoadHidesFeed() throws Exception {
    WatchWhileActivity activity = start();
    // The server is stopped after the activity starts but before Home is opened, so only the feed
    // request fails. The field is nulled so tearDown skips its stop.
    server.stop();
    server = null;
    ListView feed = openHome(activity);
    // count would report -1 here, so the hidden state is checked directly.
    waitFor(() -> feed.getVisibility() == View.GONE);
    // The expected toast is read from the activity's resources, so the test does not depend on the
    // wording of the error string.
    assertEquals(activity.getString(R.string.error_generic), ShadowToast.getTextOfLatestToast());
  }

  /** A tapped card watches its video; the masthead's with its ad format. */
  @Test
  public void tappedCardWatchesVideo() throws Exception {
    WatchWhileActivity activity = start();
    ListView feed = openHome(activity);
    waitFor(() -> count(feed) == 10);
    // Clearing the log first means logged can only match the events raised by the clicks below.
    ShadowLog.clear();
    // Card 0 is the promoted masthead video. Its watch args therefore carry the masthead ad
    // format, and it logs a PromotedVideoClick event with the video id as well as the plain
    // VideoClick.
    feed.performItemClick(card(feed, 0), 0, 0);
    Bundle watch = OpenWatch.args(activity);
    assertEquals("aliBread003", watch.getString("video_id"));
    assertEquals(WatchFeature.GUIDE_RIVER_ACTIVITY.ordinal(), watch.getInt("feature"));
    assertEquals(AdFormat.DOUBLECLICK_VIDEO_MASTHEAD, watch.getSerializable("ad_format"));
    assertTrue(logged("event VideoClick HomeFeed 0"));
    assertTrue(logged("event PromotedVideoClick aliBread003 0"));

    // Card 3 is a plain upload, so it watches under the upload feature and carries no ad format.
    feed.performItemClick(card(feed, 3), 3, 3);
    watch = OpenWatch.args(activity);
    assertEquals("aliPasta001", watch.getString("video_id"));
    assertEquals(WatchFeature.GUIDE_RIVER_ACTIVITY_UPLOAD.ordinal(), watch.getInt("feature"));
    assertNull(watch.getSerializable("ad_format"));
  }

  /** The card's action button opens its link. */
  @Test
  public void actionButtonOpensUrl() throws Exception {
    WatchWhileActivity activity = start();
    ListView feed = openHome(activity);
    waitFor(() -> count(feed) == 10);
    card(feed, 0).findViewById(R.id.activity_action_button).performClick();
    // The link leaves the app as an ACTION_VIEW intent. The activity's shadow records the intent
    // instead of launching it.
    Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals("http://www.example.com/flour", opened.getDataString());
  }

  private static WatchWhileActivity start() {
    // setup runs create, start and resume, so the guide list and the pane container exist before
    // openHome reads them.
    return Robolectric.buildActivity(WatchWhileActivity.class).setup().get();
  }

  /** Taps the guide's Home row; returns the pane's list. */
  private static ListView openHome(WatchWhileActivity activity) {
    ListView guide = (ListView) activity.findViewById(R.id.guide_list);
    // Each guide row is inflated fresh from the adapter and matched on its title text. A row
    // without a title view is skipped. A match is clicked with its index passed as both position
    // and id.
    for (int i = 0; i < guide.getAdapter().getCount(); i++) {
      View row = guide.getAdapter().getView(i, null, guide);
      TextView title = (TextView) row.findViewById(R.id.title);
      if (title != null && "Home".contentEquals(title.getText())) {
        guide.performItemClick(row, i, i);
      }
    }
    // The click's pane change runs on the main looper. Idling it lets the Home pane commit before
    // the title and the fragment's view are read.
    ShadowLooper.idleMainLooper();
    assertEquals("Home", activity.getTitle().toString());
    // The pane fragment's root is taken as a ViewGroup whose first child is the feed list. The
    // cast fails if the layout puts another view first.
    return (ListView) ((ViewGroup) activity.getSupportFragmentManager()
        .findFragmentById(R.id.pane_container).getView()).getChildAt(0);
  }

  private static int count(ListView feed) {
    // Subtracts the one footer row that the adapter appends after the cards; for example, ten
    // cards plus the footer give 11, so this returns 10. A hidden feed returns -1, so a wait for a
    // card count can never pass after a failed load.
    return feed.getVisibility() == View.VISIBLE ? feed.getAdapter().getCount() - 1 : -1;
  }

  private static View card(ListView feed, int position) {
    // A null convertView makes the adapter inflate and bind a new view, independent of what the
    // list has laid out.
    return feed.getAdapter().getView(position, null, feed);
  }

  private static String text(View card, int id) {
    // The id must name a TextView inside the card; otherwise the cast or the lookup throws.
    return ((TextView) card.findViewById(id)).getText().toString();
  }

  private static void scrollToEnd(ListView feed) {
    // The last card: the loading footer below it cannot be selected.
    feed.setSelection(feed.getAdapter().getCount() - 2);
    // Idling lets the list act on the selection, which triggers the next page's request.
    ShadowLooper.idleMainLooper();
  }

  private static boolean logged(String message) {
    // Only INFO entries with exactly the same text match, so the same event logged at another
    // level is not found.
    for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
      if (item.type == Log.INFO && message.equals(item.msg)) {
        return true;
      }
    }
    return false;
  }
}
