/*
 * Exercises the watch page of WatchWhileActivity against a local GData server on 8080 and an
 * ad/stats server on 8095. Robolectric's media player is made to report a 5 s stream for every
 * source except one soup video, which it fails to open. Each test starts a watch through the
 * activity's navigator, an intent or a tapped row, then polls with its own waitFor until a title,
 * an error text or the play button's label changes, because loads finish on the app's own threads.
 * Helpers find views by id in the info list's freshly inflated rows, or by label or class in view
 * trees. Tests advance the paused main looper by set amounts of time to drive playback, timeouts
 * and animations.
 */
package com.google.android.youtube.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.BlockingCallback;
import com.google.android.apps.youtube.core.async.Optional;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.player.overlay.DefaultControllerOverlay;
import com.google.android.youtube.R;
import com.google.android.youtube.app.fragments.ArtistFragment;
import com.google.android.youtube.app.fragments.OpenWatch;
import com.google.android.youtube.app.fragments.PlaylistFragment;
import com.google.android.youtube.app.fragments.RelatedFragment;
import com.google.android.youtube.app.fragments.WatchFragment;
import com.google.android.youtube.app.fragments.navigation.WatchDescriptor;
import com.google.android.youtube.app.honeycomb.BackgroundPlaybackService;
import com.google.android.youtube.app.honeycomb.PlaybackInfoProvider;
import com.google.android.youtube.app.ui.WatchWhileLayout;
import com.google.android.youtube.stub.AdStatsServer;
import com.google.android.youtube.stub.GDataServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The watch page in the launcher, against the GData and the ad/stats stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class WatchTest {

  /**
   * The playlist's feed URI on the local server, which playlistPanelPlaysAndShuffles hands to
   * playPlaylist.
   */
  private static final Uri CITY_WALKS =
      Uri.parse("http://localhost:8080/feeds/api/playlists/PL1A2B3C4D5E6F7002");

  /**
   * Reassigned when a test restarts the server, so tearDown stops whichever instance is current.
   */
  private GDataServer server;
  private AdStatsServer ads;
  /**
   * Kept so that tests can send new intents and drive the activity through pause, stop, start and
   * resume.
   */
  private ActivityController<WatchWhileActivity> controller;
  private WatchWhileActivity activity;

  @Before
  public void setUp() throws Exception {
    server = GDataServer.start(8080);
    ads = AdStatsServer.start(8095);
    // Every stream lasts 5 s, but the soup's, which the player cannot open.
    DataSource soup = DataSource.toDataSource("http://localhost:8080/video/aliSoup0002?dnc=1");
    // A null MediaInfo makes the player fail to open that source. MediaInfo(5000, 0) gives a 5000
    // ms duration with no preparation delay, so the other streams are ready at once.
    ShadowMediaPlayer.setMediaInfoProvider(
        source -> soup.equals(source) ? null : new MediaInfo(5000, 0));
    // Built after the media provider is set, so the first player the activity creates already sees
    // it.
    controller = Robolectric.buildActivity(WatchWhileActivity.class).setup();
    activity = controller.get();
  }

  @After
  public void tearDown() {
    if (server != null) {
      server.stop();
    }
    if (ads != null) {
      ads.stop();
    }
  }

  /** A tapped row, the "watch" extra and a watch URI play, and the info pane shows it. */
  @Test
  public void watchesFromRowExtraAndUri() throws Exception {
    TextView box = (TextView) activity.findViewById(R.id.search_query);
    box.setText("pasta");
    // Sending the search action submits the query the way the keyboard would.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    ListView results = (ListView) activity.findViewById(R.id.video_results);
    // rows holds each TextView's text separately, so contains matches a whole title exactly.
    waitFor(() -> rows(results).contains("Ten minute tomato pasta"));
    tap(results, "Ten minute tomato pasta");
    awaitTitle("Ten minute tomato pasta");
    assertEquals("10,234 views", text(R.id.view_count));
    assertEquals("540", text(R.id.like_button));
    // Playback is confirmed by the play button's content description switching to Pause.
    waitFor(() -> "Pause".equals(playButton().getContentDescription()));

    // A new intent carrying a "watch" extra replaces the current video in the running activity.
    controller.newIntent(new Intent(activity, WatchWhileActivity.class).putExtra("watch",
        WatchDescriptor.create("barHel00001", false, WatchFeature.NO_FEATURE, false, false)));
    awaitTitle("Riding the Hel peninsula");

    // The t=2s parameter asks for a start offset, which is why the position below is at least 2000
    // ms. An outside link is watched under EXTERNAL_URL.
    controller.newIntent(new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://www.youtube.com/watch?v=citNight001&t=2s")));
    awaitTitle("Warsaw at night");
    waitFor(() -> "Pause".equals(playButton().getContentDescription()));
    PlaybackInfoProvider playing = watch();
    assertEquals("citNight001", playing.getVideoId());
    assertEquals("citNight001", playing.getCurrentVideo().id);
    assertTrue(playing.getCurrentPosition() >= 2000);
    assertEquals(WatchFeature.EXTERNAL_URL, playing.getWatchFeature());
  }

  /** Back goes to the previous video where it was; then the watch is minimized and closed. */
  @Test
  public void backThroughHistoryThenClose() throws Exception {
    activity.getNavigator().watchVideo("aliPasta001", false, WatchFeature.RELATED);
    awaitTitle("Ten minute tomato pasta");
    waitFor(() -> "Pause".equals(playButton().getContentDescription()));
    // Moves the looper clock 1.5 s so that the pasta video has played that far before it is
    // replaced. The back step below checks that this position was kept.
    ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
    activity.getNavigator().watchVideo("barHel00001", false, WatchFeature.RELATED);
    awaitTitle("Riding the Hel peninsula");

    // The first back returns to the previous video. The second, with no history left, minimizes
    // the watch and hides the watch page.
    activity.onBackPressed();
    awaitTitle("Ten minute tomato pasta");
    waitFor(() -> "Pause".equals(playButton().getContentDescription()));
    assertTrue(watch().getCurrentPosition() >= 1500);
    activity.onBackPressed();
    assertEquals(WatchWhileLayout.WatchState.MINIMIZED, layout().getState());
    assertEquals(View.GONE, activity.findViewById(R.id.watch_page).getVisibility());

    // Tapping the minimized player maximizes it again. The minimize button then gets a long click
    // followed by a click, after which the layout is gone and no video is loaded.
    activity.findViewById(R.id.watch_player_container).performClick();
    assertEquals(WatchWhileLayout.WatchState.MAXIMIZED, layout().getState());
    View minimize = activity.findViewById(R.id.watch_minimize);
    minimize.performLongClick();
    minimize.performClick();
    assertEquals(View.GONE, layout().getVisibility());
    assertNull(watch().getVideoId());
  }

  /** A failed load, an unplayable video, and a next video not played by itself. */
  @Test
  public void errorsShowAndAutoplayDeniedCloses() throws Exception {
    // An id the server does not know makes the info load fail. The error shows in the info pane,
    // and a retry label shows on the player's overlay.
    activity.getNavigator().watchVideo("noSuchVideo", false, WatchFeature.RELATED);
    waitFor(() -> "Not found.".equals(text(R.id.video_info_error)));
    assertTrue(label(controls(), "Not found.\nTap to retry.").isShown());

    // Three ids, the first being the soup stream the player cannot open. That gives the error text
    // and the toast, and Next video then moves on to the pasta video.
    activity.getNavigator().openUri(Uri.parse(
        "http://www.youtube.com/watch_videos?video_ids=aliSoup0002,aliPasta001,barHel00001"));
    waitFor(() -> "This video cannot be played.".equals(text(R.id.video_info_error)));
    assertEquals("This video cannot be played on this device.",
        ShadowToast.getTextOfLatestToast());
    label(controls(), "Next video").performClick();
    awaitTitle("Ten minute tomato pasta");
    waitFor(() -> "Pause".equals(playButton().getContentDescription()));
    // Six seconds of clock passes the pasta video's 5 s end. The app refuses to start the next one
    // by itself, shows a toast and hides the whole layout.
    ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
    assertEquals("The next video cannot be played automatically.",
        ShadowToast.getTextOfLatestToast());
    assertEquals(View.GONE, layout().getVisibility());
  }

  /** Fullscreen, minimizing with its tutorial, and dragging and swiping the player. */
  @Test
  public void fullscreenMinimizeAndGestures() throws Exception {
    activity.getNavigator().watchVideo("aliPasta001", false, WatchFeature.RELATED);
    awaitTitle("Ten minute tomato pasta");
    // Fullscreen sets the window flag, hides the search box and makes the player fill its parent's
    // height.
    label(controls(), "Full screen").performClick();
    assertTrue((activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertEquals(View.GONE, activity.findViewById(R.id.search_query).getVisibility());
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT,
        activity.findViewById(R.id.player_view).getLayoutParams().height);
    // The system bars dim with the hidden controls, and show again out of fullscreen.
    ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
    View decor = activity.getWindow().getDecorView();
    // After 3.5 s the controls have hidden and the decor is in low profile. Back then leaves
    // fullscreen instead of going back in history, and the bars, search box and page return.
    assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
    activity.onBackPressed();
    assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.search_query).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.watch_page).getVisibility());

    // The first minimize shows a tutorial. Tapping it and letting 500 ms pass lets it hide.
    activity.findViewById(R.id.watch_minimize).performClick();
    assertEquals(WatchWhileLayout.WatchState.MINIMIZED, layout().getState());
    View tutorial = activity.findViewById(R.id.watch_tutorial);
    assertEquals(View.VISIBLE, tutorial.getVisibility());
    tutorial.performClick();
    ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    assertEquals(View.GONE, tutorial.getVisibility());

    View player = activity.findViewById(R.id.watch_player_container);
    // Starts 20 px below the minimized player's top and moves 5 steps of -60, ending 300 px
    // higher, which maximizes the player. The later drag of 5 steps of 80 px sideways dismisses
    // it.
    drag(player.getTranslationY() + 20, 0, -60);
    assertEquals(WatchWhileLayout.WatchState.MAXIMIZED, layout().getState());
    activity.findViewById(R.id.watch_minimize).performClick();
    drag(player.getTranslationY() + 20, 80, 0);
    assertEquals(View.GONE, layout().getVisibility());
  }

  /** Media keys, a loss of audio focus, and playing on behind another app. */
  @Test
  public void keysAudioFocusAndBackgroundPlayback() throws Exception {
    activity.getNavigator().watchVideo("aliPasta001", false, WatchFeature.RELATED);
    waitFor(() -> "Pause".equals(playButton().getContentDescription()));
    // key sends down and up and then idles, so the pause shows at once. Play is waited for because
    // the player may take longer to resume.
    key(KeyEvent.KEYCODE_MEDIA_PAUSE);
    assertEquals("Play", playButton().getContentDescription());
    key(KeyEvent.KEYCODE_MEDIA_PLAY);
    waitFor(() -> "Pause".equals(playButton().getContentDescription()));

    AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    // Robolectric records the app's last audio focus request. Calling its listener with a
    // permanent loss should pause playback.
    shadowOf(audio).getLastAudioFocusRequest().listener
        .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
    ShadowLooper.idleMainLooper();
    assertEquals("Play", playButton().getContentDescription());

    key(KeyEvent.KEYCODE_MEDIA_PLAY);
    waitFor(() -> "Pause".equals(playButton().getContentDescription()));
    // Pausing and stopping the activity stands for another app coming forward. The background
    // service must have started, and the position must keep advancing over one more second of
    // clock.
    controller.pause().stop();
    assertTrue(started(BackgroundPlaybackService.class));
    int position = watch().getCurrentPosition();
    ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
    assertTrue(watch().getCurrentPosition() > position);
    // Returning to the front stops the background service, and playback keeps going in the
    // activity.
    controller.start().resume();
    ShadowLooper.idleMainLooper();
    assertNotNull(shadowOf(activity.getApplication()).getNextStoppedService());
    assertEquals("Pause", playButton().getContentDescription());
  }

  /** Paused and played again while the stream still loads: it plays once it is ready. */
  @Test
  public void playWhileLoadingPlays() throws Exception {
    // A one-element array lets the lambda record that the player asked for the stream.
    boolean[] loading = {false};
    // Replaces the provider from setUp with one that has a 1000 ms preparation delay, so the pause
    // and play below land while the stream is still loading.
    ShadowMediaPlayer.setMediaInfoProvider(source -> {
      loading[0] = true;
      return new MediaInfo(5000, 1000);
    });
    activity.getNavigator().watchVideo("aliPasta001", false, WatchFeature.RELATED);
    waitFor(() -> loading[0]);
    key(KeyEvent.KEYCODE_MEDIA_PAUSE);
    key(KeyEvent.KEYCODE_MEDIA_PLAY);
    // Two seconds of clock covers the 1000 ms delay, so a positive position shows that the play
    // pressed during loading was kept.
    ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    assertTrue(watch().getCurrentPosition() > 0);
  }

  /** The playlist panel shows the playlist and the video playing; a tap plays; shuffle. */
  @Test
  public void playlistPanelPlaysAndShuffles() throws Exception {
    // Index 1 starts at the second entry, hence "2 of 3" in the panel.
    activity.getNavigator().playPlaylist(CITY_WALKS, 1, false, WatchFeature.PLAYLISTS);
    awaitTitle("Rainy walk in Berlin");
    waitFor(() -> "City walks".equals(text(R.id.playlist_panel_title)));
    assertEquals("3 videos", text(R.id.channel_playlist_info));
    waitFor(() -> "2 of 3".equals(text(R.id.playlist_panel_status)));

    // The panel's content is expected to hold the playlist's list as its first child.
    ListView list = (ListView) ((ViewGroup) activity.findViewById(R.id.playlist_panel_content))
        .getChildAt(0);
    waitFor(() -> rows(list).contains("Baltic coast in autumn"));
    tap(list, "Baltic coast in autumn");
    awaitTitle("Baltic coast in autumn");
    waitFor(() -> "3 of 3".equals(text(R.id.playlist_panel_status)));
    // At the last entry without shuffle there is no Next video. Shuffle makes Next visible, and
    // the next pick lands on one of the other two videos.
    assertEquals(View.GONE, label(controls(), "Next video").getVisibility());
    activity.findViewById(R.id.watch_page).findViewById(R.id.button_shuffle).performClick();
    assertEquals(View.VISIBLE, label(controls(), "Next video").getVisibility());
    label(controls(), "Next video").performClick();
    waitFor(() -> text(R.id.title).equals("Warsaw at night")
        || text(R.id.title).equals("Rainy walk in Berlin"));
  }

  /** Like and dislike count the vote; the description expands; "more" opens related. */
  @Test
  public void infoPanelRatesExpandsAndOpensRelated() throws Exception {
    activity.getNavigator().watchVideo("aliPasta001", false, WatchFeature.RELATED);
    awaitTitle("Ten minute tomato pasta");
    // Liking needs a signed-in user, so the sign-in prompt is answered. The count then goes from
    // 540 to 541 and the button is selected.
    info(R.id.like_button).performClick();
    answerSignIn();
    waitFor(() -> "541".equals(text(R.id.like_button)));
    assertTrue(info(R.id.like_button).isSelected());
    // Disliking after a like moves the vote, so dislikes become 1 and likes fall back to 540.
    info(R.id.dislike_button).performClick();
    waitFor(() -> "1".equals(text(R.id.dislike_button)));
    assertEquals("540", text(R.id.like_button));

    // The description stays collapsed until the info header is tapped.
    assertEquals(View.GONE, info(R.id.description).getVisibility());
    info(R.id.info_header).performClick();
    assertEquals(View.VISIBLE, info(R.id.description).getVisibility());
    assertTrue(text(R.id.description).endsWith("Fast pasta with tomatoes, garlic and basil."));

    // The actions button opens a dialog whose first item is Related videos. Choosing it puts a
    // RelatedFragment in the pane and minimizes the watch.
    info(R.id.actions).performClick();
    AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Related videos", more.getListView().getAdapter().getItem(0));
    shadowOf(more).clickOnItem(0);
    waitFor(() -> activity.getSupportFragmentManager().findFragmentById(R.id.pane_container)
        instanceof RelatedFragment);
    assertEquals(WatchWhileLayout.WatchState.MINIMIZED, layout().getState());
  }

  /**
   * Comments that fail to load show the error row, whose tap loads them; a comment of the
   * local account is refused, as the server says.
   */
  @Test
  public void commentsRetriedAndPostingRefused() throws Exception {
    activity.getNavigator().watchVideo("aliPasta001", false, WatchFeature.RELATED);
    // The video's entry comes, then the server goes before the comments are asked for.
    Thread.sleep(1500);
    server.stop();
    // The title had arrived before the server stopped, so only the comments request fails.
    awaitTitle("Ten minute tomato pasta");
    ListView info = (ListView) activity.findViewById(R.id.video_info_list);
    waitFor(() -> rows(info).contains("Comments could not be loaded. Tap to try again."));
    // Restarted on the same port so the retry can succeed, and kept in the field so tearDown stops
    // it.
    server = GDataServer.start(8080);
    ((View) row(info, R.id.status_message).getParent()).performClick();
    waitFor(() -> rows(info).contains("Made this after a long ride, perfect."));
    assertTrue(rows(info).contains("Simple and tasty, thanks!"));

    // Tapping the comment input asks for sign-in and then opens a compose dialog with a custom
    // view, whose EditText gets the text.
    row(info, R.id.comment_input).performClick();
    answerSignIn();
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.custom)
        .isShown());
    AlertDialog compose = ShadowAlertDialog.getLatestAlertDialog();
    ((EditText) find(compose.getWindow().getDecorView(), EditText.class)).setText("Lovely!");
    // Sending makes the server refuse the local account's comment. The app shows the refusal as a
    // toast and does not add the comment to the list.
    compose.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    waitFor(() -> "You are not allowed to do this.".equals(ShadowToast.getTextOfLatestToast()));
    assertFalse(rows(info).contains("Lovely!"));
  }

  /**
   * The uploader's header; subscribing, signed out at first, and unsubscribing; a tap opens
   * the channel.
   */
  @Test
  public void uploaderHeaderSubscribes() throws Exception {
    activity.getNavigator().watchVideo("aliPasta001", false, WatchFeature.RELATED);
    awaitTitle("Ten minute tomato pasta");
    assertEquals("Alice Cooks", text(R.id.channel_name));
    // The subscriber count and the subscribe state arrive in separate loads, so each is waited for
    // on its own.
    waitFor(() -> "1520 subscribers".equals(text(R.id.subscriber_count)));
    waitFor(() -> "Subscribe".equals(text(R.id.subscribe_text)));
    // Subscribing signed out first asks for sign-in. The label then flips to Subscribed, and a
    // second tap unsubscribes.
    info(R.id.subscribe_button).performClick();
    answerSignIn();
    waitFor(() -> "Subscribed".equals(text(R.id.subscribe_text)));
    // subscribed asks the GData client directly with the local account's credentials, so this
    // checks the server's state and not only the label.
    assertTrue(subscribed("alicecooks"));
    info(R.id.subscribe_button).performClick();
    waitFor(() -> "Subscribe".equals(text(R.id.subscribe_text)));
    assertFalse(subscribed("alicecooks"));

    // Tapping the channel header opens a pane and minimizes the watch.
    info(R.id.channel_header).performClick();
    waitFor(() -> activity.getCurrentPane() != null);
    assertEquals(WatchWhileLayout.WatchState.MINIMIZED, layout().getState());
  }

  /** The artist link opens the artist's pane: related artists, more and fewer, its tape. */
  @Test
  public void artistLinkOpensArtistPane() throws Exception {
    activity.getNavigator().watchVideo("aliPasta001", false, WatchFeature.RELATED);
    awaitTitle("Ten minute tomato pasta");
    waitFor(() -> "Alice Cooks".equals(text(R.id.channel_name)));
    // The pasta video has no artist, so its artist section stays hidden; the next video's does
    // show.
    assertEquals(View.GONE, info(R.id.artist_section).getVisibility());

    activity.getNavigator().watchVideo("citNight001", false, WatchFeature.RELATED);
    awaitTitle("Warsaw at night");
    waitFor(() -> info(R.id.artist_section).getVisibility() == View.VISIBLE);
    assertEquals("More from the artist City Lights", text(R.id.artist_link));
    info(R.id.artist_link).performClick();
    View pane = activity.findViewById(R.id.pane_container);
    waitFor(() -> "City Lights".equals(paneText(R.id.artist_name)));
    ListView related = (ListView) pane.findViewById(R.id.related_artists);
    // The artist pane first lists 3 related artists. The toggle shows 4 and relabels itself Show
    // fewer.
    assertEquals(3, related.getAdapter().getCount());
    pane.findViewById(R.id.artist_toggle).performClick();
    assertEquals(4, related.getAdapter().getCount());
    assertEquals("Show fewer", paneText(R.id.artist_toggle));

    // The first related artist is tapped with no row view passed. The pane then shows that artist
    // and is still an ArtistFragment.
    related.performItemClick(null, 0, 0);
    waitFor(() -> "Bartek Rides".equals(paneText(R.id.artist_name)));
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.pane_container)
        instanceof ArtistFragment);
    // The artist's play button starts a video and maximizes the watch panel.
    pane.findViewById(R.id.artist_play).performClick();
    awaitTitle("Riding the Hel peninsula");
    assertEquals(WatchWhileLayout.WatchState.MAXIMIZED, layout().getState());
  }

  /** The ad booked before the video plays first, "learn more" opens its page; stats go. */
  @Test
  public void adPlaysFirstAndStatsAreSent() throws Exception {
    // While this video's ad plays, Learn more shows and the minimize button is invisible.
    activity.getNavigator().watchVideo("aliBread003", false, WatchFeature.RELATED);
    waitFor(() -> label(controls(), "Learn more").getVisibility() == View.VISIBLE);
    assertNotNull(label(controls(), "Flour from the mill next door"));
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.watch_minimize).getVisibility());
    label(controls(), "Learn more").performClick();
    Intent page = shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals(Uri.parse("http://www.example.com/flour"), page.getData());

    waitFor(() -> "Pause".equals(playButton().getContentDescription()));
    // The first 5.5 s run past the 5 s ad stream, so the ad controls go and minimize comes back. A
    // second 5.5 s is given before waiting for the ad/stats server to record a ping.
    ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
    waitFor(() -> label(controls(), "Learn more").getVisibility() == View.GONE);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.watch_minimize).getVisibility());
    ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
    waitFor(() -> !ads.pings().isEmpty());
    // The first ping's parameters name the video, the ad, the watch feature and zero start
    // offsets.
    Map<String, String> ping = ads.pings().get(0);
    assertEquals("aliBread003", ping.get("video"));
    assertEquals("1", ping.get("ad"));
    assertEquals("RELATED", ping.get("feature"));
    assertEquals("0", ping.get("ad_start"));
    assertEquals("0", ping.get("start"));
  }

  /** A watch given at the start (a notification's tap) or a watch link plays as it does later. */
  @Test
  public void coldStartWatches() throws Exception {
    // The setUp activity serves only as the intent's context. A second activity is built with the
    // watch extra in its starting intent, as a notification tap would give it.
    activity = Robolectric.buildActivity(WatchWhileActivity.class, new Intent(activity,
        WatchWhileActivity.class).putExtra("watch",
        WatchDescriptor.create("barHel00001", false, WatchFeature.NO_FEATURE, false, false)))
        .setup().get();
    awaitTitle("Riding the Hel peninsula");
    waitFor(() -> "Pause".equals(playButton().getContentDescription()));
  }

  /** A watch link naming a playlist opens the playlist's pane and plays it from the video. */
  @Test
  public void playlistLinkOpensPaneAtVideo() throws Exception {
    controller.newIntent(new Intent(Intent.ACTION_VIEW,
        Uri.parse("http://www.youtube.com/watch?v=barCoast003&list=PL1A2B3C4D5E6F7002")));
    // The playlist parameter sends the link through the pane as well as the watch, so the watch
    // args are waited for before the title.
    waitFor(() -> OpenWatch.args(activity) != null);
    awaitTitle("Baltic coast in autumn");
    waitFor(() -> "3 of 3".equals(text(R.id.playlist_panel_status)));
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.pane_container)
        instanceof PlaylistFragment);
  }

  private WatchFragment watch() {
    // The watch fragment is the fragment hosted in the player container.
    return (WatchFragment) activity.getSupportFragmentManager()
        .findFragmentById(R.id.watch_player_container);
  }

  private WatchWhileLayout layout() {
    return (WatchWhileLayout) activity.findViewById(R.id.watch_while_layout);
  }

  /** The player's own controller overlay (the one under its other overlays' first). */
  private DefaultControllerOverlay controls() {
    // The player view's second child holds the overlays, and the first DefaultControllerOverlay
    // found under it is used.
    ViewGroup overlays = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.player_view))
        .getChildAt(1);
    return (DefaultControllerOverlay) find(overlays, DefaultControllerOverlay.class);
  }

  private View playButton() {
    // The play/pause toggle is found by whichever of its two descriptions it shows, or null if
    // neither.
    View play = label(controls(), "Play");
    return play != null ? play : label(controls(), "Pause");
  }

  private void awaitTitle(String title) throws Exception {
    waitFor(() -> title.equals(text(R.id.title)));
  }

  /** The watch page's view: in the info list's rows (laid out or not), or else in the page. */
  private View info(int id) {
    // Searches the info list's rows first, inflating each fresh, so a view scrolled off screen is
    // still found. Only then does it fall back to the watch page itself.
    View view = row((ListView) activity.findViewById(R.id.video_info_list), id);
    return view != null ? view : activity.findViewById(R.id.watch_page).findViewById(id);
  }

  private String text(int id) {
    View view = info(id);
    // Gives an empty string when the view is missing, so waits can compare before the view exists.
    return view == null ? "" : ((TextView) view).getText().toString();
  }

  private String paneText(int id) {
    // Unlike text, this reads only the pane container and throws if the id is absent.
    return ((TextView) activity.findViewById(R.id.pane_container).findViewById(id)).getText()
        .toString();
  }

  /** Says OK to the sign-in the app asks for. */
  private static void answerSignIn() throws Exception {
    // Waits for a showing dialog titled Sign in, so an older or closed dialog is not answered by
    // mistake.
    waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
        && ShadowAlertDialog.getLatestAlertDialog().isShowing()
        && "Sign in".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
  }

  private void key(int keyCode) {
    // Sends a down and an up, as a real key press would, then idles so the handlers run.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    ShadowLooper.idleMainLooper();
  }

  /** Drags on the watch panel from (its middle, y) by (dx, dy) in steps. */
  private void drag(float y, float dx, float dy) {
    WatchWhileLayout layout = layout();
    // The drag runs at the layout's horizontal middle in 5 moves 10 ms apart, each i times the
    // offset from the start, and the up comes at 60 ms with the full offset. For example, dy of
    // -60 ends 300 px higher.
    float x = layout.getWidth() / 2f;
    long down = SystemClock.uptimeMillis();
    layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    for (int i = 1; i <= 5; i++) {
      layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
          x + i * dx, y + i * dy, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP,
        x + 5 * dx, y + 5 * dy, 0));
    ShadowLooper.idleMainLooper();
  }

  private boolean started(Class<?> service) {
    // Each call to getNextStartedService removes one intent, so this drains the queue. A later
    // call misses services already consumed here.
    for (Intent intent; (intent = shadowOf(activity.getApplication()).getNextStartedService())
        != null; ) {
      if (intent.getComponent().getClassName().equals(service.getName())) {
        return true;
      }
    }
    return false;
  }

  private static boolean subscribed(String channel) throws Exception {
    YouTubeApplication app = (YouTubeApplication) RuntimeEnvironment.getApplication();
    BlockingCallback callback = new BlockingCallback();
    app.getGDataClient().getSubscription(TestAccount.auth(),
        channel, callback);
    // getResult blocks until the client answers with an Optional; a present value means the
    // subscription exists.
    return ((Optional) callback.getResult()).get() != null;
  }

  /** Taps the list's row that shows the text. */
  private static void tap(ListView list, String text) {
    // Rows are inflated fresh and all their texts collected, so the match is on a whole text in
    // any view of the row.
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      List<String> texts = new ArrayList<String>();
      View row = list.getAdapter().getView(i, null, list);
      collect(row, texts);
      if (texts.contains(text)) {
        // The adapter's own item id is passed along with the position.
        list.performItemClick(row, i, list.getAdapter().getItemId(i));
        return;
      }
    }
    throw new AssertionError(text + " not in " + rows(list));
  }

  /** The view of that id in the list's rows. */
  private static View row(ListView list, int id) {
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Returns the view from the first row that contains the id, in adapter order.
      View view = list.getAdapter().getView(i, null, list).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }

  /** The texts of the list's rows. */
  private static List<String> rows(ListView list) {
    List<String> rows = new ArrayList<String>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      collect(list.getAdapter().getView(i, null, list), rows);
    }
    return rows;
  }

  private static void collect(View view, List<String> texts) {
    // Every TextView adds its text, empty ones too, in depth-first order.
    if (view instanceof TextView) {
      texts.add(((TextView) view).getText().toString());
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      collect(((ViewGroup) view).getChildAt(i), texts);
    }
  }

  /** The view under root whose content description or text is the label, or null. */
  public static View label(View root, String label) {
    // A view matches on its content description or, for a TextView, its text. The search checks
    // the root first and then its children depth-first, returning the first match.
    if (label.equals(String.valueOf(root.getContentDescription()))
        || root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
      return root;
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      View found = label(((ViewGroup) root).getChildAt(i), label);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  public static View find(View root, Class<?> type) {
    // The first instance of the type found depth-first, the root included, is returned.
    if (type.isInstance(root)) {
      return root;
    }
    for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
      View found = find(((ViewGroup) root).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  /** Runs the main looper until the condition holds: the answers come on other threads. */
  private static void waitFor(Supplier<Boolean> condition) throws Exception {
    // Up to 400 rounds of 50 ms, about 20 s, twice the limit of ListRows.waitFor, because watch
    // loads take longer.
    for (int i = 0; i < 400 && !condition.get(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }
    assertTrue(condition.get());
  }
}
