/*
 * Decides for each video whether to look up an ad to play before it. With no policy set, the
 * callback gets null at once on the caller's thread; otherwise a VAST document is fetched over
 * HTTP on a background thread and the first ad is pulled out with regular expressions. The policy
 * is volatile, so setPolicy and clearPolicy may run on any thread.
 */
package com.google.android.apps.youtube.core.player;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.model.VastAd;
import com.google.android.apps.youtube.core.model.Video;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's {@link AdsController}: while a policy is set, asks the ad server on this machine (port
 * "ads.port", 8095 if unset) for the VAST ad booked before each video. The user authorizer and
 * preferences are for ad targeting, which the ad server does not do.
 */
public final class DefaultAdsController implements AdsController {

  /**
   * The patterns are lazy (.*?), so each takes the first element's text rather than everything up
   * to the last closing tag; without DOTALL they do not match text that spans a line break.
   */
  private static final Pattern TITLE = Pattern.compile("<AdTitle>(.*?)</AdTitle>");
  private static final Pattern MEDIA = Pattern.compile("<MediaFile[^>]*>(.*?)</MediaFile>");
  private static final Pattern CLICK = Pattern.compile("<ClickThrough>(.*?)</ClickThrough>");
  /**
   * Matches only an id attribute in single quotes; an Ad written with double quotes leaves this
   * unmatched, and parse returns null.
   */
  private static final Pattern ID = Pattern.compile("<Ad id='([^']*)'");

  /**
   * A single thread runs every fetch in request order, so fetches never overlap and callbacks
   * arrive in that order, on this thread.
   */
  private final Executor executor = Executors.newSingleThreadExecutor();
  private volatile LocalAdPolicy policy;

  public DefaultAdsController(UserAuthorizer userAuthorizer, SharedPreferences preferences) {
  }

  @Override
  public void setPolicy(LocalAdPolicy policy) {
    this.policy = policy;
  }

  @Override
  public void clearPolicy() {
    policy = null;
  }

  @Override
  public void requestAd(final Video video, final AsyncCallback callback) {
    // The policy is read only here, so clearing it after this check does not cancel a fetch
    // already queued.
    if (policy == null) {
      callback.onResult(video, null);
      return;
    }
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          // An IOException from connecting, reading or an error status (getInputStream throws on
          // one) is passed to onError instead.
          callback.onResult(video, parse(fetch(video.id)));
        } catch (IOException e) {
          callback.onError(video, e);
        }
      }
    });
  }

  private static String fetch(String videoId) throws IOException {
    // Integer.getInteger reads a system property, not an app preference; the id is URL-encoded so
    // an id containing & or = stays one parameter.
    URL url = new URL("http://localhost:" + Integer.getInteger("ads.port", 8095) + "/vast?video="
        + URLEncoder.encode(videoId, "UTF-8"));
    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    try {
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      // Copies until read returns -1 at the end of the stream.
      for (int n; (n = in.read(buffer)) > 0; ) {
        out.write(buffer, 0, n);
      }
      // Decodes only after the whole body is read, so a multi-byte character split across two
      // buffers still decodes correctly.
      return out.toString("UTF-8");
    } finally {
      connection.disconnect();
    }
  }

  /** The first ad of the VAST answer, or null if it has none. */
  private static VastAd parse(String vast) {
    Matcher id = ID.matcher(vast);
    Matcher media = MEDIA.matcher(vast);
    // An ad needs both an id and a media file; the title and click-through are optional and become
    // null when absent.
    if (!id.find() || !media.find()) {
      return null;
    }
    Matcher title = TITLE.matcher(vast);
    Matcher click = CLICK.matcher(vast);
    // Each matcher scans the whole document from its start, so with several Ads the title and
    // click-through are the first found anywhere, not necessarily from the same Ad as the id.
    return new VastAd(id.group(1), title.find() ? title.group(1) : null,
        Uri.parse(media.group(1).trim()), click.find() ? Uri.parse(click.group(1).trim()) : null);
  }
}
