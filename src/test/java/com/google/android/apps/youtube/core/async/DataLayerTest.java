/*
 * Exercises the app's data layer end to end under Robolectric, with a GData server started on port
 * 8080 before each test and stopped afterwards. Requests go through the application's own
 * GDataClient and HTTP client, and their results are checked against LocalStore and the server's
 * feeds. Asynchronous client calls are turned into direct returns by await, which hands each call
 * a BlockingCallback. Sign-in runs through signIn, which starts the authorizer, clicks OK on any
 * prompt and polls the main looper until AuthAnswer records an auth or an error. The error test
 * stops the server itself and builds a separate plain-http client, so its profiles fetch fails
 * with an IOException.
 */
package com.google.android.apps.youtube.core.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.apps.youtube.core.client.DefaultGDataClient;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.apps.youtube.core.model.Subscription;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.UserProfile;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.app.TestAccount;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.stub.GDataServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The data layer as the app joins it, against the GData stand-in server on localhost:8080. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

  /**
   * Base of the GData feed URIs that the tests post to and query.
   */
  private static final String API = "http://localhost:8080/feeds/api";

  /**
   * Started in setUp for each test. signInErrorReachesCaller stops it and sets it to null so that
   * tearDown does not stop it a second time.
   */
  private GDataServer server;
  private YouTubeApplication app;
  private GDataClient client;

  @Before
  public void setUp() throws Exception {
    server = GDataServer.start(8080);
    // The Robolectric application is cast to YouTubeApplication so that the tests share the same
    // clients, store and authorizer the app uses.
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
    client = app.getGDataClient();
  }

  @After
  public void tearDown() {
    if (server != null) {
      server.stop();
    }
  }

  /** The account's own data is answered from LocalStore, public feeds by the server. */
  @Test
  public void clientsReachLocalStoreAndServer() throws Exception {
    // Signs the test account in before asking for an auth, so signIn(null) gets a token without an
    // activity.
    TestAccount.signIn(app);
    UserAuth auth = signIn(null);
    GDataRequestFactory factory = client.getRequestFactory();

    // A new playlist with a video in it (no client call for these in the tree: posted as the
    // GData API takes them), read back through the client and checked in the store.
    post(API + "/users/default/playlists", auth, "<entry><title>Road trips</title></entry>");
    // The new playlist's id is read back from LocalStore; the first stored playlist is the one
    // just posted.
    String playlistId = LocalStore.get(app).userPlaylists().get(0).id;
    Uri playlistUri = factory.playlistUri(playlistId);
    post(playlistUri.toString(), auth, "<entry><id>barHel00001</id></entry>");
    // requestPlaylist must report the title posted above and a size of 1 for the one video added.
    Playlist playlist = (Playlist) await(c -> client.requestPlaylist(playlistUri, auth, c));
    assertEquals("Road trips", playlist.title);
    assertEquals(1, playlist.size);
    // The playlist's first entry is the posted video, and its editUri is what removePlaylistVideo
    // is given. After the removal, LocalStore counts zero items for the playlist.
    Page videos = (Page) await(c -> client.getAuthenticatedVideoPageRequester()
        .request(factory.playlistVideos(playlistUri, auth), c));
    Video video = (Video) videos.entries.get(0);
    assertEquals("Riding the Hel peninsula", video.title);
    assertEquals("barHel00001", LocalStore.get(app).items(playlistId).get(0).videoId);
    await(c -> client.removePlaylistVideo(video.editUri, auth, c));
    assertEquals(0, LocalStore.get(app).count(playlistId));

    // Subscribing stores the channel; its uploads come back newest first as new videos.
    Subscription subscription = (Subscription) await(c -> client.subscribe("citylights", auth, c));
    assertEquals("City Lights", subscription.title);
    assertEquals("citylights", LocalStore.get(app).subscriptions().get(0).channelId);
    Optional found = (Optional) await(c -> client.getSubscription(auth, "citylights", c));
    assertEquals(subscription.editUri, ((Subscription) found.get()).editUri);
    Page uploads = (Page) await(c -> client.getVideoPageRequester().request(new GDataRequest(
        Uri.parse(API + "/users/default/newsubscriptionvideos"), auth), c));
    assertEquals(Arrays.asList("citNight001", "citLive0004", "citCam00002", "citMarket05",
        "citRain0003"), ids(uploads));

    // A search pages through the server's results one at a time.
    Page first = (Page) await(c -> client.getVideoPageRequester()
        .request(factory.newFeedRequest(Uri.parse(API + "/videos?q=walk"), 1), c));
    Page second = (Page) await(c -> client.getVideoPageRequester()
        .request(new GDataRequest(first.nextUri, null), c));
    assertEquals(2, first.totalResults);
    assertEquals(Arrays.asList("citNight001"), ids(first));
    assertEquals(Arrays.asList("citRain0003"), ids(second));
    // The second page starts at index 2 and, as the last page, carries no nextUri.
    assertEquals(2, second.startIndex);
    assertNull(second.nextUri);
  }

  /** Sign-in fills the account details from the profile, later auths reuse them. */
  @Test
  public void signInFillsAccountFromProfile() throws Exception {
    Activity activity = Robolectric.buildActivity(WatchWhileActivity.class).setup().get();
    // Signing in with an activity must fill the token, username and the UC-prefixed channel id. A
    // later sign-in without an activity must give the same username.
    UserAuth auth = signIn(activity);
    assertEquals("local-account-token", auth.authToken);
    assertEquals("local_user", auth.username);
    assertEquals("UClocal_user", auth.channelId);
    assertEquals("local_user", signIn(null).username);
  }

  /** One profile delivers the auth at once; of several, the checked one is the delegate. */
  @Test
  public void delegateChooserUsesCheckedProfile() throws Exception {
    Activity activity = Robolectric.buildActivity(WatchWhileActivity.class).setup().get();
    // The sign-in with an activity asks the delegator: the local account's one profile signs in
    // without a dialog and without a delegate, once the account is signed in.
    TestAccount.signIn(app);
    // Clears the dialogs recorded before this point, so the null check below sees only what this
    // sign-in opens.
    ShadowDialog.reset();
    UserAuth auth = signIn(activity);
    assertNull(ShadowAlertDialog.getLatestDialog());
    assertNull(auth.delegateId);
    assertEquals("local_user", auth.username);

    // The local account never has several profiles: the chooser gets them directly.
    AuthAnswer answer = new AuthAnswer();
    // The chooser is driven directly with three profiles, because the local account only ever
    // offers one.
    UserDelegator delegator = new UserDelegator(answer, app.getImageClient());
    new DelegateCallback(delegator, auth, true, activity)
        .onResult(null, profiles("me", "page1", "page2"));
    AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals(3, dialog.getListView().getAdapter().getCount());
    // Checks the third item (page2) and confirms. idleMainLooper runs the posted result, and then
    // both the answer's delegateId and the delegator's stored delegate must be page2.
    dialog.getListView().setItemChecked(2, true);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("page2", answer.auth.delegateId);
    assertEquals("page2", delegator.getStoredDelegate());
  }

  /** A profiles fetch that fails (the server down) reaches the caller's onError. */
  @Test
  public void signInErrorReachesCaller() throws Exception {
    // Stopping the server means connections to port 8080 fail.
    server.stop();
    server = null;
    Activity activity = Robolectric.buildActivity(WatchWhileActivity.class).setup().get();
    // The app's clients without LocalApi in front (plain http), so the profiles feed goes to the
    // server.
    HttpClient http = HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(
        RegistryBuilder.<ConnectionSocketFactory>create()
            .register("http", PlainConnectionSocketFactory.getSocketFactory()).build())).build();
    UserAuthorizer authorizer = new UserAuthorizer(
        new DefaultGDataClient(http, app.getExecutor()), app.getImageClient(), app.getPreferences());
    AuthAnswer answer = signIn(authorizer, activity);
    assertNull(answer.auth);
    assertTrue(answer.error instanceof IOException);
  }

  /**
   * Uses the app's own authorizer. Any recorded error is rethrown, including the cancelled
   * exception from AuthAnswer, so an ordinary sign-in test fails loudly on that error.
   */
  private UserAuth signIn(Activity activity) throws Exception {
    AuthAnswer answer = signIn(app.getUserAuthorizer(), activity);
    if (answer.error != null) {
      throw answer.error;
    }
    assertNotNull(answer.auth);
    return answer.auth;
  }

  /**
   * Starts authorization and answers a showing prompt with OK. It then polls up to 2000 times,
   * idling the main looper and sleeping 10 ms each time (about 20 seconds plus idle time), until
   * an auth or an error is recorded. On timeout it returns an answer with both fields null.
   */
  private static AuthAnswer signIn(UserAuthorizer authorizer, Activity activity) throws Exception {
    AuthAnswer answer = new AuthAnswer();
    authorizer.authorize(activity, answer);
    // Signed out, the sign-in asks first: the user answers OK.
    AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
    if (prompt != null && prompt.isShowing()) {
      prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
    for (int i = 0; i < 2000 && answer.auth == null && answer.error == null; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(10);
    }
    return answer;
  }

  /**
   * Posts an Atom body with a GoogleLogin auth header through the app's HTTP client, and expects
   * 201 Created.
   */
  private void post(String uri, UserAuth auth, String atom) throws Exception {
    HttpPost post = new HttpPost(uri);
    post.setHeader("Authorization", "GoogleLogin auth=" + auth.authToken);
    post.setEntity(new org.apache.http.entity.StringEntity(atom, "UTF-8"));
    assertEquals(201, app.getHttpClient().execute(post)
        .getStatusLine().getStatusCode());
  }

  /**
   * Lets await take a lambda that starts one asynchronous client call with the callback it is
   * given.
   */
  private interface Call {
    void run(AsyncCallback callback);
  }

  /**
   * Starts the call with a new BlockingCallback and returns whatever getResult gives. Callers cast
   * that Object to the type the call delivers, such as Playlist, Page or Subscription.
   */
  private static Object await(Call call) throws Exception {
    BlockingCallback callback = new BlockingCallback();
    call.run(callback);
    return callback.getResult();
  }

  /**
   * Casts each page entry to Video and keeps the ids in page order, so the assertions also check
   * ordering.
   */
  private static List<String> ids(Page page) {
    List<String> ids = new ArrayList<String>();
    for (Object video : page.entries) {
      ids.add(((Video) video).id);
    }
    return ids;
  }

  /**
   * Builds one UserProfile per id, with "UC" plus the id as the second argument ("me" gives
   * "UCme") and an image URI on the local server. The Page's total equals the number of ids.
   */
  private static Page profiles(String... plusIds) {
    List<UserProfile> profiles = new ArrayList<UserProfile>();
    for (String id : plusIds) {
      profiles.add(new UserProfile(id, "UC" + id, id, id,
          Uri.parse("http://localhost:8080/i/" + id + ".jpg"), false, null, null, 0));
    }
    return new Page.Builder().totalResults(profiles.size()).addEntries(profiles).build();
  }

  /**
   * Records the one outcome of an authorization. Both fields are volatile so that a write made on
   * a callback thread is seen by the polling loop in signIn.
   */
  private static final class AuthAnswer extends UserAuthCallback {
    volatile UserAuth auth;
    volatile Exception error;

    @Override
    protected void handleSuccess(UserAuth auth) {
      this.auth = auth;
    }

    @Override
    protected void handleCancel() {
      // Turns a cancel into an error, so the polling loop stops and the signIn helper throws.
      error = new Exception("cancelled");
    }

    @Override
    protected void handleError(String account, Exception exception) {
      // Keeps only the exception; the account argument is ignored.
      error = exception;
    }
  }
}
