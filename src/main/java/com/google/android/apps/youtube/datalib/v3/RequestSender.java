/*
 * Sends data API requests over HTTP and returns parsed responses, keeping recent results in a
 * cache. executeRequest adds the signed-in account, runs every interceptor over the request,
 * reports it to the stats tracker and checks the cache with a key built from the finished request.
 * On a miss it executes the request, retries once after a 401 when a channel is signed in, parses
 * the body and caches non-null results.
 */
package com.google.android.apps.youtube.datalib.v3;

import android.net.Uri;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.AccountSession;
import com.google.android.apps.youtube.core.async.RequestDumper;
import com.google.android.apps.youtube.core.cache.Cache;
import com.google.android.apps.youtube.core.cache.CacheFactory;
import com.google.android.apps.youtube.core.cache.LruCache;
import com.google.android.apps.youtube.core.converter.http.HttpMethod;
import com.google.android.apps.youtube.core.utils.Clock;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.datalib.interceptor.RequestInterceptor;
import com.google.android.apps.youtube.datalib.stats.StatsTracker;
import com.google.android.apps.youtube.datalib.config.DatalibConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

/**
 * Prepares http requests by applying interceptors, and then sends them to the
 * server. Checks earlier responses in a cache in case the same request had been made previously.
 */
public final class RequestSender {

  private final HttpClient httpClient;
  private final List interceptors;
  private final AccountSession authenticator;
  private final Cache cache;
  private final StatsTracker statsTracker;
  private final DatalibConfig config;

  public RequestSender(HttpClient httpClient,
      List interceptors,
      AccountSession authenticator,
      Clock clock,
      StatsTracker statsTracker,
      DatalibConfig config) {
    this.httpClient = Preconditions.checkNotNull(httpClient);
    this.interceptors = Preconditions.checkNotNull(interceptors);
    this.authenticator = Preconditions.checkNotNull(authenticator);
    this.statsTracker = statsTracker;
    this.config = config;
   // LRU cache of 20 entries, created with the clock and a time setting of 15 * 60 * 1000 = 900000
   // ms, or 15 minutes.
   cache = CacheFactory.create(new LruCache(20), clock, 15 * 60 * 1000L);
  }

  final Object executeRequest(HttpMethod httpMethod, Uri uri, ResponseParser parser,
      boolean sign) throws RequestException {
    Preconditions.checkNotNull(httpMethod);
    Preconditions.checkNotNull(uri);
    // When an account is active, its id goes into the onBehalfOf query parameter before the HTTP
    // request object is created.
    String onBehalfOf = authenticator.getAccount();
    if (onBehalfOf != null) {
      uri = uri.buildUpon()
          .appendQueryParameter("onBehalfOf", onBehalfOf)
          .build();
    }
    HttpUriRequest request = httpMethod.createHttpRequest(uri);
    // Interceptors run in list order on the same request object and may change it before it is
    // logged, tracked and turned into a cache key.
    for (RequestInterceptor requestInterceptor : (List<RequestInterceptor>) interceptors) {
      requestInterceptor.intercept(request);
    }
    statsTracker.track(request, null);
    if (config.isDebugLogging()) L.debug(RequestDumper.dump(request));
    RequestKey key = new RequestKey(request);
    Object response = cache.get(key);
    if (response == null) {
      HttpResponse httpResponse = null;
      try {
        httpResponse = httpClient.execute(request);

        // If the request was rejected as unauthorized, clear the session and try again.
        int status = httpResponse.getStatusLine().getStatusCode();
        // The retry happens only when a channel is signed in, and only once. Interceptors are
        // rerun on the same request after the session is cleared, and the second response is
        // parsed whatever its status, so a second 401 ends as a RequestException.
        if (authenticator.getChannelId() != null && status == HttpStatus.SC_UNAUTHORIZED) {
          consumeResponse(httpResponse);
          authenticator.clear();
          for (RequestInterceptor requestInterceptor : (List<RequestInterceptor>) interceptors) {
            requestInterceptor.intercept(request);
          }
          httpResponse = httpClient.execute(request);
        }

        response = parseResponse(httpResponse, parser);
        // A null result, such as from a 204 reply or a missing entity, is not cached, so such
        // requests reach the network every time.
        if (response != null) {
          cache.put(new RequestKey(request), response);
        }
      } catch (RequestException e) {
        L.warn("RequestException for request: " + request, e);
        throw e;
      } catch (IllegalStateException e) {
        // Client IllegalStateException and IOException are wrapped as RequestException; because
        // they are caught before the generic RuntimeException handler, they do not abort the
        // request.
        throw new RequestException(e);
      } catch (IOException e) {
        throw new RequestException(e);
      } catch (RuntimeException e) {
        request.abort();
        throw e;
      } finally {
        // The entity is consumed on every path, success or failure, so its stream is released; an
        // error while doing so is only logged.
        if (httpResponse != null) {
          try {
            consumeResponse(httpResponse);
          } catch (IOException e) {
            L.error("Error consuming content response", e);
          }
        }
      }
    }
    return response;
  }

  private static Object parseResponse(HttpResponse response, ResponseParser parser)
      throws RequestException {

    // Check response status code
    int status = response.getStatusLine().getStatusCode();
    // Any status of 300 or above, redirects included, is an error; a 204 or a missing entity
    // yields null without calling the parser.
    if (status >= 300) {
      throw new RequestException("HTTP response returned status code " + status);
    }

    HttpEntity entity = response.getEntity();
    Object parsedResponse = null;
    if (status != HttpStatus.SC_NO_CONTENT && entity != null) {
      try {
        // Parse the response from the input stream
        InputStream input = entity.getContent();
        parsedResponse = parser.parse(input);
      } catch (IllegalStateException e) {
        throw new RequestException(e);
      } catch (IOException e) {
        throw new RequestException(e);
      }
    }
    return parsedResponse;
  }

  private static void consumeResponse(HttpResponse response) throws IOException {
    HttpEntity entity = response.getEntity();
    if (entity != null) {
      entity.consumeContent();
    }
  }

}
