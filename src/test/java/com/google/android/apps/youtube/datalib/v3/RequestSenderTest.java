/*
 * Drives RequestSender through ApiRequests, with the HTTP client replaced by a proxy that records
 * every request and can swap the local server's answer for a queued status or a thrown exception.
 * Each requests() call builds a new sender, but the sender's instances share this test's fields:
 * the fault queue, the sent and tracked lists, the interceptor count, the account session's
 * channel id, and the TestClock that drives cache expiry. Faults are used first in, first out, one
 * per request sent; when the queue is empty, the local server answers.
 */
package com.google.android.apps.youtube.datalib.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.a.b.ListResponse;
import com.google.android.apps.youtube.core.async.AccountSession;
import com.google.android.apps.youtube.core.async.RequesterRulesTest.TestClock;
import com.google.android.apps.youtube.datalib.interceptor.RequestInterceptor;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.YouTubeConfig;
import com.google.android.youtube.stub.GDataServer;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicHttpResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * RequestSender's rules, the server's answers replaced by faults where a rule needs one:
 * the 15-minute cache, one retry after a 401 with a signed-in channel, status 300 or more as a
 * RequestException, 204 as null; the interceptors and the stats tracker on every request.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestSenderTest {

  private GDataServer server;
  /**
   * The app's own client; the proxy passes requests to it when no fault applies.
   */
  private HttpClient http;
  /**
   * The statuses the next requests get instead of the server's answer (0: the server's, -1: a
   * thrown fault).
   */
  private final List<Integer> faults = new ArrayList<Integer>();
  /**
   * Every URI the proxy received, faulted ones included, so its size counts attempts, retries
   * among them.
   */
  private final List<String> sent = new ArrayList<String>();
  /**
   * URIs that reached the stats tracker.
   */
  private final List<String> tracked = new ArrayList<String>();
  private int intercepted;
  private final TestClock clock = new TestClock();
  /**
   * Null by default, which makes the session report no signed-in channel.
   */
  private String channelId;
  /**
   * Set when the sender clears the session.
   */
  private boolean cleared;

  @Before
  public void setUp() throws Exception {
    server = GDataServer.start(8080);
    http = ((YouTubeApplication) RuntimeEnvironment.getApplication()).getHttpClient();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void cachedForFifteenMinutesAndTracked() throws Exception {
    ApiRequests requests = requests();
    assertEquals(5, home(requests).getItems().size());
    // At 15 × 60 × 1000 = 900,000 ms the cached answer is still served without a send; one
    // millisecond later it is fetched again.
    clock.time = 15 * 60 * 1000;
    assertEquals(5, home(requests).getItems().size());
    assertEquals(1, sent.size());
    clock.time++;
    home(requests);
    assertEquals(2, sent.size());
    // Three executions but only two sends: the cached answer also passes the interceptor and the
    // tracker.
    assertEquals(3, tracked.size());
    assertEquals(3, intercepted);
    // The account from the session is sent as onBehalfOf.
    assertTrue(sent.get(0), sent.get(0).contains("onBehalfOf=local_user"));
  }

  @Test
  public void retriedOnceAfter401WithSignedInChannel() throws Exception {
    channelId = "UClocal_user";
    // With a channel set, one 401 clears the session and the single retry gets the server's
    // answer: 2 sends.
    faults.add(401);
    assertEquals(5, home(requests()).getItems().size());
    assertTrue(cleared);
    assertEquals(2, sent.size());
    assertEquals(2, intercepted);

    // Both the request and its retry get 401, so it fails (sends 3 and 4); with no channel, the
    // next 401 fails without a retry (send 5).
    faults.addAll(Arrays.asList(401, 401));
    assertFails(requests().channels().withIds("UCalicecooks"));
    channelId = null;
    faults.add(401);
    assertFails(requests().videos().withIds("aliPasta001"));
    assertEquals(5, sent.size());
  }

  @Test
  public void statusRules() throws Exception {
    faults.add(204);
    assertNull(requests().videos().withIds("aliPasta001").execute());
    // A 302 and a 500 each fail, being 300 or more; after them the queue is empty and the server
    // answers.
    faults.addAll(Arrays.asList(302, 500));
    assertFails(requests().videos().withIds("aliPasta001"));
    assertFails(requests().videos().withIds("aliPasta001"));
    assertEquals(1, ((ListResponse) requests().videos().withIds("aliPasta001").execute())
        .getItems().size());
  }

  /** A request that fails on its way out still answers the caller waiting on its future. */
  @Test
  public void asyncFailureReachesTheCaller() throws Exception {
    // -1 makes the proxy throw instead of answering.
    faults.add(-1);
    ResponseFuture future = requests().videos().withIds("aliPasta001").executeAsync();
    // Waiting in another thread under a 10 s limit means a future that never completes fails the
    // test with a timeout instead of hanging it.
    FutureTask<Object> caller = new FutureTask<Object>(future::get);
    new Thread(caller).start();
    try {
      caller.get(10, TimeUnit.SECONDS);
      fail();
    } catch (ExecutionException expected) {
      assertTrue(expected.getCause() instanceof RequestException);
    }
  }

  private static ListResponse home(ApiRequests requests) throws RequestException {
    return (ListResponse) requests.activities().withHome().execute();
  }

  private static void assertFails(ApiRequest request) {
    try {
      request.execute();
      // fail() throws AssertionError, which is not a RequestException, so a request that succeeds
      // escapes the catch.
      fail();
    } catch (RequestException expected) {
    }
  }

  /** A sender over the app's client, whose answers may be faults instead, with test clock and session. */
  private ApiRequests requests() {
    // Each method called on the proxy is handled as an execute whose first argument is the
    // request.
    HttpClient client = (HttpClient) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {HttpClient.class}, (proxy, method, args) -> {
          HttpUriRequest request = (HttpUriRequest) args[0];
          sent.add(request.getURI().toString());
          // A status of 0 means the server answers for this request.
          int fault = faults.isEmpty() ? 0 : faults.remove(0);
          if (fault < 0) {
            throw new IllegalArgumentException("fault");
          }
          // A positive status gives a bare response with that code and no body.
          return fault == 0 ? http.execute(request)
              : new BasicHttpResponse(HttpVersion.HTTP_1_1, fault, "fault");
        });
    AccountSession session = new AccountSession() {
      @Override
      public void clear() {
        cleared = true;
      }

      @Override
      public String getAccount() {
        return "local_user";
      }

      @Override
      public String getChannelId() {
        return channelId;
      }
    };
    List<RequestInterceptor> interceptors = new ArrayList<RequestInterceptor>();
    // Counts each request passed to the interceptors.
    interceptors.add(request -> intercepted++);
    YouTubeConfig config = new YouTubeConfig();
    // The tracker records the request URI; one config object goes to both the sender and
    // ApiRequests.
    return new ApiRequests(new RequestSender(client, interceptors, session, clock,
        (request, response) -> tracked.add(request.getURI().toString()), config), "key", config);
  }
}
