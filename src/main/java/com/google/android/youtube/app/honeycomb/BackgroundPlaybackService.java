package com.google.android.youtube.app.honeycomb;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.apps.youtube.core.player.Director;

/**
 * Keeps a video playing after its watch page leaves the screen: the page hands its playing
 * director over when the activity pauses, and takes it back (still playing) when it returns.
 * While it runs the service keeps the app going; stopped, it pauses what it kept.
 */
public final class BackgroundPlaybackService extends Service {

  private static Director keptAlive;
  private static Context context;

  /** The activity pauses: a director that plays is kept playing here; returns whether it was. */
  public static boolean onActivityPause(Activity activity, Director director) {
    if (activity.isFinishing() || !director.isPlaying()) {
      return false;
    }
    keptAlive = director;
    context = activity.getApplicationContext();
    context.startService(new Intent(context, BackgroundPlaybackService.class));
    return true;
  }

  /**
   * The watch page starts again: if the director is the one kept, the page takes it back; returns
   * whether it still plays what it kept (a director stopped meanwhile is to load anew).
   */
  public static boolean consumeKeptAlive(Director director) {
    if (director == null || keptAlive != director) {
      return false;
    }
    stop(null, director);
    return director.isPlaying();
  }

  public static boolean isActive() {
    return keptAlive != null;
  }

  /** The watch page lets go of its views: a kept director that no longer plays is let go. */
  public static void forget(Director director) {
    if (keptAlive == director && director != null && !director.isPlaying()) {
      stop(null, director);
    }
  }

  /** Ends the background playback of the director. */
  public static void stop(Activity activity, Director director) {
    if (keptAlive == director) {
      keptAlive = null;
      context.stopService(new Intent(context, BackgroundPlaybackService.class));
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    if (keptAlive != null) {
      keptAlive.pause();
      keptAlive = null;
    }
    super.onDestroy();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
