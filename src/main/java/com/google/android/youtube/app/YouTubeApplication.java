/*
 * Builds, once per process in onCreate, the clients and managers the rest of the app reaches
 * through the getters, which return the same instances on every call. One HTTP client and one
 * four-thread executor sit under the data, image and artist clients, the stats reporter and the
 * screen manager, so their background work shares that pool. The order of construction matters:
 * the user authorizer needs the data and image clients, the data API requests need the authorizer,
 * analytics and config, and the remote control manager needs both the TV remote and the home-media
 * screen. Every getter returns null until onCreate has run.
 */
package com.google.android.youtube.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.LocalApiHttpClient;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.ArtistClient;
import com.google.android.apps.youtube.core.client.ChannelClient;
import com.google.android.apps.youtube.core.client.DataClient;
import com.google.android.apps.youtube.core.client.DefaultGDataClient;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.ImageClient;
import com.google.android.apps.youtube.core.utils.DefaultClock;
import com.google.android.apps.youtube.datalib.v3.ApiRequests;
import com.google.android.apps.youtube.datalib.v3.RequestSender;
import com.google.android.apps.youtube.core.utils.NetworkStatus;
import com.google.android.youtube.app.prefetch.PrefetchManager;
import com.google.android.youtube.app.remote.AtHomeConnection;
import com.google.android.youtube.app.remote.AtHomeRemoteScreen;
import com.google.android.youtube.app.remote.RemoteControlClientHelper;
import com.google.android.youtube.app.remote.RemoteControlController;
import com.google.android.youtube.app.remote.RemoteControlManager;
import com.google.android.youtube.app.remote.ScreenConnector;
import com.google.android.youtube.app.remote.ScreenManager;
import com.google.android.youtube.app.remote.YouTubeTvRemoteControl;
import com.google.android.youtube.app.remote.YouTubeTvScreensMonitor;
import com.google.android.youtube.app.stats.StatsReporter;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.http.client.HttpClient;

/**
 * The app: creates and holds the objects that its activities, services and receivers share.
 */
public class YouTubeApplication extends Application {

  /**
   * The app's default preferences; the authorizer, search history, prefetch manager, TV remote,
   * screen manager and screens monitor are all handed this one instance.
   */
  private SharedPreferences preferences;
  private HttpClient httpClient;
  private Executor executor;
  private DefaultGDataClient gdataClient;
  private ImageClient imageClient;
  private UserAuthorizer userAuthorizer;
  private ErrorHelper errorHelper;
  private SearchHistory searchHistory;
  private YouTubeConfig config;
  private Analytics analytics;
  private NetworkStatus networkStatus;
  private PrefetchManager prefetchManager;
  private RemoteControlManager remoteControlManager;
  private YouTubeTvRemoteControl tvRemoteControl;
  private ScreenManager screenManager;
  private YouTubeTvScreensMonitor screensMonitor;
  private ArtistClient artistClient;
  private StatsReporter statsReporter;
  private ApiRequests apiRequests;

  @Override
  public void onCreate() {
    super.onCreate();
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Every request goes out through this one client, which hands it to LocalApi.
    httpClient = new LocalApiHttpClient();
    // At most four threads run at once; further tasks wait in the pool's unbounded queue instead
    // of starting new threads.
    executor = Executors.newFixedThreadPool(4);
    // This one client is also returned as the DataClient and the ChannelClient below, so all three
    // getters give the same object.
    gdataClient = new DefaultGDataClient(httpClient, executor);
    imageClient = new ImageClient(httpClient, executor);
    artistClient = new ArtistClient(httpClient, executor);
    statsReporter = new StatsReporter(executor);
    // Needs the data and image clients, so it must stay after them.
    userAuthorizer = new UserAuthorizer(gdataClient, imageClient, preferences);
    errorHelper = new ErrorHelper(this);
    searchHistory = new SearchHistory(preferences);
    config = new YouTubeConfig();
    analytics = new Analytics();
    // The data API's lists (the home feed), through the same client, on behalf of the account.
    apiRequests = new ApiRequests(new RequestSender(httpClient, new ArrayList(), userAuthorizer,
        new DefaultClock(), analytics, config), config.getApiKey(), config);
    networkStatus = new NetworkStatus(this);
    // One manager for the app: it follows the downloads and sweeps the files of older sessions.
    prefetchManager = new PrefetchManager(this, preferences, new DefaultClock(), config);
    prefetchManager.bindDownloads();
    prefetchManager.cleanOldPrefetches();
    // The home-media remote follows the broker from the start, so it can reconnect to its screen.
    AtHomeRemoteScreen atHomeScreen =
        new AtHomeRemoteScreen(this, new AtHomeConnection(this), userAuthorizer, gdataClient);
    atHomeScreen.connect();
    tvRemoteControl = new YouTubeTvRemoteControl(preferences);
    // The TV remote and the home-media screen sit behind this one manager, and the TV remote is
    // also handed to the screen manager, so both share its state.
    remoteControlManager = new RemoteControlManager(tvRemoteControl, atHomeScreen);
    // Paired TVs are kept per account on the pairing server (cloud screens).
    screenManager = new ScreenManager(executor, preferences, getResources(), tvRemoteControl,
        userAuthorizer, true);
    // Takes the screen manager as its first argument, so it must be built after it.
    screensMonitor = new YouTubeTvScreensMonitor(screenManager, userAuthorizer, preferences);
    // Shows what the TV plays in a notification and the lock screen, and takes their commands.
    new RemoteControlController(this, remoteControlManager, gdataClient, imageClient,
        userAuthorizer, new RemoteControlClientHelper(this), true);
  }

  public SharedPreferences getPreferences() {
    return preferences;
  }

  public HttpClient getHttpClient() {
    return httpClient;
  }

  public Executor getExecutor() {
    return executor;
  }

  public GDataClient getGDataClient() {
    return gdataClient;
  }

  /**
   * The same object as getGDataClient, seen through the DataClient type.
   */
  public DataClient getDataClient() {
    return gdataClient;
  }

  /**
   * The same object again, seen as a ChannelClient.
   */
  public ChannelClient getChannelClient() {
    return gdataClient;
  }

  public ArtistClient getArtistClient() {
    return artistClient;
  }

  /** Sends the player's stats pings. */
  public StatsReporter getStatsReporter() {
    return statsReporter;
  }

  public ApiRequests getApiRequests() {
    return apiRequests;
  }

  public ImageClient getImageClient() {
    return imageClient;
  }

  public UserAuthorizer getUserAuthorizer() {
    return userAuthorizer;
  }

  public ErrorHelper getErrorHelper() {
    return errorHelper;
  }

  public SearchHistory getSearchHistory() {
    return searchHistory;
  }

  public YouTubeConfig getConfig() {
    return config;
  }

  public Analytics getAnalytics() {
    return analytics;
  }

  public NetworkStatus getNetworkStatus() {
    return networkStatus;
  }

  public PrefetchManager getPrefetchManager() {
    return prefetchManager;
  }

  public RemoteControlManager getRemoteControlManager() {
    return remoteControlManager;
  }

  /**
   * The same instance that the remote control manager and the screen manager were given.
   */
  public YouTubeTvRemoteControl getTvRemoteControl() {
    return tvRemoteControl;
  }

  /**
   * The screen manager, handed out only through its ScreenConnector type.
   */
  public ScreenConnector getScreenConnector() {
    return screenManager;
  }

  public YouTubeTvScreensMonitor getScreensMonitor() {
    return screensMonitor;
  }
}
