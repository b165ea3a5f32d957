package com.google.android.apps.youtube.core.converter.http;

import android.text.TextUtils;

import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.model.UserAuth;

import java.util.List;

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/**
 * Builds the HTTP request of a GData request: a GET of a {@link GDataRequest}, a batch query POST
 * of a list of video ids, or a write the client built itself. The auth's token goes into the
 * Authorization header.
 */
public final class GDataRequestConverter implements RequestConverter {

  private static final String BATCH_URI = "http://localhost:8080/feeds/api/videos/batch";

  @Override
  public HttpUriRequest convertRequest(Object request) {
    if (request instanceof HttpUriRequest) {
      return (HttpUriRequest) request;
    }
    if (request instanceof List) {
      StringBuilder feed = new StringBuilder("<feed xmlns='http://www.w3.org/2005/Atom'"
          + " xmlns:batch='http://schemas.google.com/gdata/batch'><batch:operation type='query'/>");
      for (Object videoId : (List) request) {
        feed.append("<entry><id>http://localhost:8080/feeds/api/videos/").append(videoId)
            .append("</id></entry>");
      }
      return withBody(new HttpPost(BATCH_URI), feed.append("</feed>").toString());
    }
    GDataRequest gdataRequest = (GDataRequest) request;
    return authorize(new HttpGet(gdataRequest.uri.toString()), gdataRequest.auth);
  }

  /** Adds the auth's token to the request; a null auth leaves it anonymous. */
  public static HttpUriRequest authorize(HttpUriRequest request, UserAuth auth) {
    if (auth != null) {
      request.setHeader("Authorization", "GoogleLogin auth=" + auth.authToken);
    }
    return request;
  }

  /** The entry of a video's title and privacy (a Video.Privacy name), as uploads and edits send. */
  public static String videoEntry(String title, String privacy) {
    return "<entry xmlns='http://www.w3.org/2005/Atom' xmlns:media='http://search.yahoo.com/mrss/'"
        + " xmlns:yt='http://gdata.youtube.com/schemas/2007'><media:group>"
        + "<media:title type='plain'>" + TextUtils.htmlEncode(title) + "</media:title></media:group>"
        + ("PRIVATE".equals(privacy) ? "<yt:private/>" : "")
        + ("UNLISTED".equals(privacy)
            ? "<yt:accessControl action='list' permission='denied'/>" : "") + "</entry>";
  }

  public static <T extends HttpEntityEnclosingRequestBase> T withBody(T post, String atom) {
    post.setEntity(new StringEntity(atom, ContentType.create("application/atom+xml", "UTF-8")));
    return post;
  }
}
