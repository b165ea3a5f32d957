/*
 * Checks the requester rules against a local GData server that each test starts on port 8080 and
 * stops afterwards: cached stream lengths, switching to counting the body when a length header is
 * absent, collecting pages, and wrapping a cached page. A shared TestClock, moved by hand, decides
 * when cached entries expire. A counting executor runs each task inline and counts it. Every
 * request goes through await, which blocks on a BlockingCallback until the result arrives.
 */
package com.google.android.apps.youtube.core.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.apps.youtube.core.cache.LruCache;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Clock;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.stub.GDataServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The requester rules (cache, fallback, paging, page wrapping) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RequesterRulesTest {

  /**
   * Must match the port that setUp starts the server on.
   */
  private static final String BASE = "http://localhost:8080";

  private GDataServer server;
  private YouTubeApplication app;
  private GDataClient client;
  /**
   * Time starts at 0 ms; tests only ever move it forward.
   */
  private final TestClock clock = new TestClock();
  /**
   * Only the counting executor changes this; the tests read it as the number of lookups the cache
   * did not answer.
   */
  private int executions;
  private final Executor countingExecutor = new Executor() {
    @Override
    public void execute(Runnable runnable) {
      // The task runs on the caller's thread, so the count is final as soon as await returns.
      executions++;
      runnable.run();
    }
  };

  @Before
  public void setUp() throws Exception {
    // A fresh server for each test; tearDown stops it so the next test can bind 8080 again.
    server = GDataServer.start(8080);
    app = (YouTubeApplication) RuntimeEnvironment.getApplication();
    client = app.getGDataClient();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void streamLengthsAreCachedForThirtyMinutes() throws Exception {
    Requester lengths = FallbackRequester.create(app.getHttpClient(), countingExecutor, clock);
    Uri stream = Uri.parse(BASE + "/video/aliPasta001");
    assertEquals(14336L, await(lengths, stream));
    // At exactly 30 × 60 × 1000 = 1,800,000 ms the first entry still counts, so there is no second
    // execution; one millisecond later it has expired and the count becomes 2.
    clock.time = 30 * 60 * 1000;
    assertEquals(14336L, await(lengths, stream));
    assertEquals(1, executions);
    clock.time++;
    assertEquals(14336L, await(lengths, stream));
    assertEquals(2, executions);
  }

  @Test
  public void lengthWithoutHeaderSwitchesToCountingTheBody() throws Exception {
    Requester lengths = FallbackRequester.create(app.getHttpClient(), countingExecutor, clock);
    // The local account's feeds are answered without a Content-Length header.
    long favorites = (Long) await(lengths, Uri.parse(BASE + "/feeds/api/users/default/favorites"));
    assertTrue(favorites > 0);
    // A video that does carry a length must still give its exact size of 22528 after the
    // header-less feed.
    assertEquals(22528L, await(lengths, Uri.parse(BASE + "/video/aliSoup0002")));
  }

  @Test
  public void pagingCollectsEveryPageInOrder() throws Exception {
    GDataRequest all = new GDataRequest(Uri.parse(BASE + "/feeds/api/videos?q="), null);
    List entries = (List) await(new PagingRequester(client.getVideoPageRequester(), 5), all);
    // One page of up to 50 from index 1 holds all 13 results, giving the reference order.
    Page single = (Page) await(client.getVideoPageRequester(),
        all.withUri(UriPager.pageUri(all.uri, 1, 50)));
    assertEquals(13, entries.size());
    assertEquals(ids(single.entries), ids(entries));
  }

  @Test
  public void wrappedPagesSliceTheNewestFirstEveryTime() throws Exception {
    // Paged results are cached in an LRU of 4 entries for 60 s on the test clock.
    final Requester all = CachingRequester.create(new LruCache(4),
        new PagingRequester(client.getVideoPageRequester(), 5), clock, 60 * 1000);
    final GDataRequest firstTwo = new GDataRequest(
        UriPager.pageUri(Uri.parse(BASE + "/feeds/api/videos?q="), 1, 2), null);
    // This copy, taken before the loop, is what both rounds are compared with.
    List expected = new ArrayList((List) await(all, firstTwo));
    // The clock never moves, so the second round falls inside the 60 s window.
    for (int i = 0; i < 2; i++) {
      BlockingCallback callback = new BlockingCallback();
      all.request(firstTwo, new PageWrappingCallback(callback));
      Page page = (Page) callback.getResult();
      assertEquals(13, page.totalResults);
      // A page of 2 from index 1 must hold entries 13 and 12, in that order; the next page starts
      // at 1 + 2 = 3.
      assertEquals(ids(expected.subList(11, 13)), reversed(ids(page.entries)));
      assertEquals("3", page.nextUri.getQueryParameter("start-index"));
    }
  }

  private static Object await(Requester requester, Object request) throws Exception {
    BlockingCallback callback = new BlockingCallback();
    requester.request(request, callback);
    return callback.getResult();
  }

  /**
   * Each element is cast to Video, so any other element throws ClassCastException.
   */
  private static List<String> ids(List videos) {
    List<String> ids = new ArrayList<String>();
    for (Object video : videos) {
      ids.add(((Video) video).id);
    }
    return ids;
  }

  /**
   * Reverses a copy and leaves the argument as it was.
   */
  private static List<String> reversed(List<String> list) {
    List<String> copy = new ArrayList<String>(list);
    java.util.Collections.reverse(copy);
    return copy;
  }

  /**
   * All three readings return the same field, so setting time moves whichever reading the code
   * under test uses; RequestSenderTest reuses it.
   */
  public static final class TestClock implements Clock {
    public long time;

    @Override
    public long now() {
      return time;
    }

    @Override
    public long currentTimeMillis() {
      return time;
    }

    @Override
    public long elapsedRealtime() {
      return time;
    }
  }
}
