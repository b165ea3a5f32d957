/*
 * Pages home activities into a PagedView through its ItemAdapter. load() starts over and
 * onScroll() asks for the next page; both go through loadPage, which runs loadItems in an
 * AsyncRequest and then, in onSuccess or onError, updates the adapter, the loading flag and the
 * next page token. loadItems makes up to three requests per page: the activities, then their
 * videos and their channels by id. The generation counter, bumped by each load(), lets callbacks
 * of requests started before it be dropped.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import com.google.a.b.ListResponse;
import com.google.a.b.au;
import com.google.a.b.c;
import com.google.a.b.r;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.ItemAdapter;
import com.google.android.apps.youtube.core.ui.PagedView;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.datalib.v3.ActivitiesRequest;
import com.google.android.apps.youtube.datalib.v3.ApiRequests;
import com.google.android.apps.youtube.datalib.v3.AsyncRequest;
import com.google.android.apps.youtube.datalib.v3.RequestException;
import com.google.android.youtube.app.adapter.activity.ActivityItem;
import com.google.android.youtube.app.adapter.activity.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fills a paged view with the home activities of the data API, a page (pageSize activities) at a
 * time: each page's activities come with their videos and the channels that acted, asked for by
 * id. The next page, by its token, is loaded when the list is scrolled near its end.
 */
public abstract class PagedActivitiesController implements PagedView.Listener {

  protected final Activity activity;
  private final PagedView pagedView;
  private final ItemAdapter adapter;
  private final ErrorHelper errorHelper;
  private final ApiRequests requests;
  private final int pageSize;
  private final String regionCode;
  /**
   * Null before the first page and once the service gives no further token; onScroll loads nothing
   * while it is null.
   */
  private String nextPageToken;
  /**
   * True from the start of a page request until its callback runs, so scrolling does not start a
   * second request for the same page.
   */
  private boolean loading;
  /**
   * A callback whose captured generation differs from this one belongs to a list that has since
   * been cleared, and it is ignored.
   */
  private int generation;

  protected PagedActivitiesController(Activity activity, PagedView pagedView, ItemAdapter adapter,
      ErrorHelper errorHelper, ApiRequests requests, int pageSize, String regionCode) {
    this.activity = Preconditions.checkNotNull(activity);
    this.pagedView = Preconditions.checkNotNull(pagedView);
    this.adapter = Preconditions.checkNotNull(adapter);
    this.errorHelper = Preconditions.checkNotNull(errorHelper);
    this.requests = Preconditions.checkNotNull(requests);
    this.pageSize = pageSize;
    this.regionCode = regionCode;
    pagedView.setAdapter(adapter);
    // From here onScroll can fire, but with nextPageToken still null it loads nothing until load()
    // has fetched a first page that has a token.
    pagedView.setListener(this);
  }

  /** Clears the list and loads the first page. */
  public void load() {
    // Bumping first makes any page still in flight from before drop its result instead of
    // appending to the cleared list.
    generation++;
    adapter.clear();
    nextPageToken = null;
    loadPage(null);
  }

  private void loadPage(final String pageToken) {
    final int requestGeneration = generation;
    loading = true;
    pagedView.setLoading(true);
    new AsyncRequest() {
      @Override
      protected Object loadData() {
        try {
          return loadItems(pageToken);
        } catch (RequestException e) {
          // The checked RequestException from loadItems is rethrown unchecked so it can leave
          // loadData.
          throw new IllegalStateException(e);
        }
      }

      @Override
      protected void onSuccess(Object result) {
        if (requestGeneration != generation) {
          return;
        }
        Pair<List, String> page = (Pair<List, String>) result;
        loading = false;
        pagedView.setLoading(false);
        adapter.appendAll(page.first);
        // An empty or missing token marks the last page; null stops further paging in onScroll.
        nextPageToken = TextUtils.isEmpty(page.second) ? null : page.second;
        onContentLoaded();
      }

      @Override
      protected void onError(Exception exception) {
        if (requestGeneration != generation) {
          return;
        }
        loading = false;
        pagedView.setLoading(false);
        errorHelper.showError(exception);
        onContentLoadFailed();
      }
    }.start();
  }

  /** The page's items, activities whose video is found, and the next page's token. */
  private Pair<List, String> loadItems(String pageToken) throws RequestException {
    ActivitiesRequest request =
        requests.activities().withHome().withMaxResults(pageSize).withRegionCode(regionCode);
    if (pageToken != null) {
      request.withPageToken(pageToken);
    }
    ListResponse<c> activities = (ListResponse<c>) request.execute();
    // Maps each item to its video id; an item for which ActivityUtil.getVideoId throws is left out
    // here, adds no channel id and later finds no video.
    Map<c, String> videoIds = new HashMap<c, String>();
    // A linked set, so each channel id is asked for once, in the order first seen.
    Set<String> channelIds = new LinkedHashSet<String>();
    for (c item : activities.getItems()) {
      try {
        videoIds.put(item, ActivityUtil.getVideoId(item));
      } catch (IllegalArgumentException noVideo) {
        continue;
      }
      channelIds.add(item.c().d());
    }
    Map<String, au> videos = new HashMap<String, au>();
    Map<String, r> channels = new HashMap<String, r>();
    // With no video ids neither lookup request is made, and every item is then dropped below.
    if (!videoIds.isEmpty()) {
      // Duplicate video ids collapse in the LinkedHashSet, so one request covers the page and each
      // video is fetched once.
      for (au video : ((ListResponse<au>) requests.videos()
          .withIds(new LinkedHashSet<String>(videoIds.values()).toArray(new String[0]))
          .execute()).getItems()) {
        videos.put(video.h(), video);
      }
      for (r channel : ((ListResponse<r>) requests.channels()
          .withIds(channelIds.toArray(new String[0])).execute()).getItems()) {
        channels.put(channel.d(), channel);
      }
    }
    List items = new ArrayList();
    for (c item : activities.getItems()) {
      // Null when the item had no video id or the videos request returned nothing for it; such
      // items are skipped.
      au video = videos.get(videoIds.get(item));
      if (video != null) {
        // The channel may be null when the channels request did not return it; the item is kept
        // anyway.
        items.add(new ActivityItem(item, channels.get(item.c().d()), video));
      }
    }
    return Pair.create(items, activities.getNextPageToken());
  }

  @Override
  public void onScroll(PagedView view, int firstVisible, int visibleCount, int totalCount) {
    // Loads when at most two rows remain below the visible ones, e.g. firstVisible 10,
    // visibleCount 8, totalCount 20 gives 18 >= 18 and starts the next page.
    if (nextPageToken != null && !loading && firstVisible + visibleCount >= totalCount - 2) {
      loadPage(nextPageToken);
    }
  }

  /** Called after a page is shown. */
  protected void onContentLoaded() {
  }

  /** Called after a page failed to load and the error was shown. */
  protected void onContentLoadFailed() {
  }
}
