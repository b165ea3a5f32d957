/*
 * Drives a paged playlist feed and forwards a click on a playlist to a PlaylistClickListener; the
 * navigator constructor supplies a PlaylistNavigator, which opens the clicked playlist. Click
 * events are wired either through a ChannelListAdapter or, for any other adapter, through the
 * PagedView. Errors from the requester pass through onError, where one case is shown as an empty
 * page instead of an error.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.BaseListAdapter;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.GDataResponseException;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.apps.youtube.core.ui.BaseFeedListController;
import com.google.android.apps.youtube.core.ui.PagedView;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.app.AppNavigator;

/**
 * Controller for a paged list of playlists which notifies a {@link PlaylistClickListener} when a
 * playlist is clicked.
 */
public final class PlaylistListController extends BaseFeedListController
    implements OnItemClickListener, OnItemLongClickListener {

  private final BaseListAdapter adapter;
  private final ChannelListAdapter listView;
  private LongClickHandler longClickHandler;
  private final PlaylistClickListener clickListener;

  public PlaylistListController(Activity activity, PagedView pagedView, BaseListAdapter adapter,
      Requester requester, ErrorHelper errorReporter, AppNavigator navigator) {
    // Wraps the navigator so that a click opens the playlist through it.
    this(activity, pagedView, adapter, requester, errorReporter, new PlaylistNavigator(navigator));
  }

  public PlaylistListController(Activity activity, PagedView pagedView, BaseListAdapter adapter,
      Requester requester, ErrorHelper errorReporter, PlaylistClickListener clickListener) {
    super(activity, pagedView, adapter, requester, errorReporter);
    // A null listener fails here with the given message rather than on the first click.
    this.clickListener =
        Preconditions.checkNotNull(clickListener, "onPlaylistClickListener can't be null");

    // A ChannelListAdapter receives the click listener itself and its inner adapter is kept for
    // item lookup; any other adapter is used directly and the PagedView gets the listener.
    if (adapter instanceof ChannelListAdapter) {
      ChannelListAdapter channelListAdapter = (ChannelListAdapter) adapter;
      channelListAdapter.setOnItemClickListener(this);
      listView = channelListAdapter;
      this.adapter = channelListAdapter.getAdapter();
    } else {
      listView = null;
      this.adapter = adapter;
      pagedView.setOnItemClickListener(this);
    }
  }

  @Override
  public void onError(GDataRequest request, Exception exception) {
    // All three must hold: the request carries auth, its username is empty, and the response error
    // reports that signup is required; any other failure goes to the base handler.
    if (request.auth != null && TextUtils.isEmpty(request.auth.username)
        && exception instanceof GDataResponseException
        && ((GDataResponseException) exception).containsYouTubeSignupRequiredError()) {
      // a signup-required error is shown as an empty list
      onPageLoaded(request, new Page.Builder().build());
    } else {
      super.onError(request, exception);
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // Items come from the clicked view's adapter when one is given, otherwise from the stored
    // adapter; positions at or past its count and null items produce no callback.
    Adapter adapter = adapterView != null ? adapterView.getAdapter() : this.adapter;
    if (position < adapter.getCount()) {
      Playlist playlist = (Playlist) adapter.getItem(position);
      if (playlist != null) {
        clickListener.onPlaylistClick(playlist);
      }
    }
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
    Adapter adapter = adapterView != null ? adapterView.getAdapter() : this.adapter;
    // Returns false for a null item so the long click is not consumed; for a playlist the
    // LongClickHandler decides.
    Playlist item = (Playlist) adapter.getItem(position);
    return item != null ? longClickHandler.shouldHandleLongClick() : false;
  }
}
