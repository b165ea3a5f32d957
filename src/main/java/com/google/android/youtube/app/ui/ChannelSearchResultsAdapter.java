/*
 * Controls a paged list of channel search results: the base PagedViewController loads pages
 * through the requester, and this class hands each clicked Channel to an OnChannelClickListener.
 * The public constructor builds that listener from the navigator and analytics, so each click is
 * tracked and opens the channel's profile. Click events come either from a ChannelListAdapter
 * wrapper or directly from the paged view, depending on the adapter type passed in. An
 * authenticated request with an empty username that fails with a signup-required error is shown as
 * an empty page.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.ItemListAdapter;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.GDataResponseException;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.model.Channel;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.ui.PagedView;
import com.google.android.apps.youtube.core.ui.PagedViewController;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.app.AppNavigator;

import java.util.List;

public final class ChannelSearchResultsAdapter extends PagedViewController implements
    AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

  /**
   * Set only when the content adapter is a ChannelListAdapter; null otherwise.
   */
  private final ChannelListAdapter wrappedAdapter;
  /**
   * Default source of clicked items: the wrapper's inner adapter, or the content adapter itself.
   */
  private final ItemListAdapter adapter;
  private ItemLongClickHandler longClickHandler;
  private final OnChannelClickListener channelClickListener;

  /**
   * A null navigator or analytics fails through checkNotNull before any state is built.
   */
  public ChannelSearchResultsAdapter(Activity activity, PagedView pagedView,
      ItemListAdapter contentAdapter, Requester requester,
      ErrorHelper errorHelper, boolean authenticated,
      AppNavigator navigator, Analytics analytics) {
    this(activity, pagedView, contentAdapter, requester, errorHelper,
        new AnalyticsChannelClickListener(Preconditions.checkNotNull(navigator),
            Preconditions.checkNotNull(analytics)));
  }

  private ChannelSearchResultsAdapter(Activity activity, PagedView pagedView,
      ItemListAdapter contentAdapter, Requester requester,
      ErrorHelper errorHelper, OnChannelClickListener channelClickListener) {
    super(activity, pagedView, contentAdapter, requester, errorHelper);
    this.channelClickListener = Preconditions.checkNotNull(channelClickListener);
    // A ChannelListAdapter delivers its own item clicks, so the listener is set on it; any other
    // adapter relies on the paged view's item clicks.
    if (contentAdapter instanceof ChannelListAdapter) {
      ChannelListAdapter channelAdapter = (ChannelListAdapter) contentAdapter;
      channelAdapter.setOnItemClickListener(this);
      this.wrappedAdapter = channelAdapter;
      this.adapter = wrappedAdapter.getAdapter();
    } else {
      this.wrappedAdapter = null;
      this.adapter = contentAdapter;
      pagedView.setOnItemClickListener(this);
    }
  }

  @Override
  public boolean accept(Object object) {
    return true;
  }

  @Override
  public void onError(GDataRequest request, Exception exception) {
    // A signed-in account without a YouTube channel gets an empty page instead of an error.
    if (request.auth != null
        && TextUtils.isEmpty(request.auth.username)
        && exception instanceof GDataResponseException
        && ((GDataResponseException) exception).containsYouTubeSignupRequiredError()) {
      // The empty Page goes through the normal page-loaded path, so the list shows no results
      // rather than an error.
      onPageLoaded(request, new Page.Builder().build());
    } else {
      // All other failures go through the base class's error handling.
      super.onError(request, exception);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The adapter of the view that raised the click is preferred over the stored one, so the
    // position is read against what that view shows.
    Adapter adapter = this.adapter;
    if (parent != null) {
      adapter = parent.getAdapter();
    }
    // Positions at or past the adapter's count are ignored, as are null items.
    if (position < adapter.getCount()) {
      Channel channel = (Channel) adapter.getItem(position);
      if (channel != null) {
        channelClickListener.onChannelClick(channel);
      }
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    Adapter adapter = this.adapter;
    if (parent != null) {
      adapter = parent.getAdapter();
    }
    Channel channel = (Channel) adapter.getItem(position);
    if (channel != null) {
      // Whether the long click is consumed is left to longClickHandler; a null item returns false,
      // so the long click is not consumed.
      return longClickHandler.shouldConsumeLongClick();
    } else {
      return false;
    }
  }

  @Override
  protected void onItemsLoaded(GDataRequest request, List list) {
    super.onItemsLoaded(request, list);
  }

}
