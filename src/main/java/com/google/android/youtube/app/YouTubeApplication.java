package com.google.android.youtube.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.apps.youtube.core.async.LocalApiHttpClient;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.DataClient;
import com.google.android.apps.youtube.core.client.DefaultGDataClient;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.ImageClient;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.http.client.HttpClient;

/**
 * The app: creates and holds the objects that its activities, services and receivers share.
 */
public class YouTubeApplication extends Application {

  private SharedPreferences preferences;
  private HttpClient httpClient;
  private Executor executor;
  private DefaultGDataClient gdataClient;
  private ImageClient imageClient;
  private UserAuthorizer userAuthorizer;

  @Override
  public void onCreate() {
    super.onCreate();
    preferences = PreferenceManager.getDefaultSharedPreferences(this);
    // Every request goes out through this one client, which hands it to LocalApi.
    httpClient = new LocalApiHttpClient();
    executor = Executors.newFixedThreadPool(4);
    gdataClient = new DefaultGDataClient(httpClient, executor);
    imageClient = new ImageClient(httpClient, executor);
    userAuthorizer = new UserAuthorizer(gdataClient);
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

  public DataClient getDataClient() {
    return gdataClient;
  }

  public ImageClient getImageClient() {
    return imageClient;
  }

  public UserAuthorizer getUserAuthorizer() {
    return userAuthorizer;
  }
}
