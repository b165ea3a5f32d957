/*
 * Holds a video's comments for a sectioned list and caps the rows shown at maxRows, which onShow
 * and onHide switch between the two counts. load starts one request, and only an answer whose uri
 * matches the pending request is applied; clear or a newer load makes earlier answers be dropped.
 * The listener must be set before load, which calls it at once, and it is told of progress, empty
 * results and load errors.
 */
package com.google.android.youtube.app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.AdapterSection;
import com.google.android.apps.youtube.core.adapter.ViewType;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.model.Comment;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of a video, one row each: up to primaryCount rows while the player is shown and
 * up to secondaryCount while it is hidden.
 */
public final class CommentListAdapter extends AdapterSection implements AsyncCallback {

  private final Activity activity;
  private final int layout;
  private final CommentRenderer renderer;
  private final Requester requester;
  private final ErrorHelper errorHelper;
  private final int primaryCount;
  private final int secondaryCount;
  /**
   * Every comment loaded or inserted; only the first maxRows of them are shown.
   */
  private final List<Comment> comments = new ArrayList<Comment>();
  private CommentsAdapterListener listener;
  private GDataRequest pendingRequest;
  private boolean canComment;
  /**
   * Starts at primaryCount, as if the player is shown.
   */
  private int maxRows;

  public CommentListAdapter(Activity activity, int layout, CommentRenderer renderer,
      Requester requester, ErrorHelper errorHelper, int pageSize, int primaryCount,
      int secondaryCount, ViewType viewType) {
    super(viewType);
    this.activity = Preconditions.checkNotNull(activity);
    this.layout = layout;
    this.renderer = Preconditions.checkNotNull(renderer);
    this.requester = Preconditions.checkNotNull(requester);
    this.errorHelper = Preconditions.checkNotNull(errorHelper);
    this.primaryCount = primaryCount;
    this.secondaryCount = secondaryCount;
    this.maxRows = primaryCount;
  }

  public void setListener(CommentsAdapterListener listener) {
    this.listener = listener;
  }

  /**
   * Loads the first request's comments in place of the current ones.
   */
  public void load(GDataRequest[] requests) {
    // Clearing first drops the pending request, so a late answer to an earlier load is ignored
    // unless it has the same uri.
    clear();
    // Only the first request is used; an empty array throws here.
    pendingRequest = requests[0];
    // A request that carries auth is taken to mean a signed-in user, so the user may add a
    // comment.
    canComment = pendingRequest.auth != null;
    listener.showProgress();
    requester.request(pendingRequest, ActivityCallbacks.wrap(activity, this));
  }

  public void clear() {
    pendingRequest = null;
    comments.clear();
    notifyDataSetChanged();
  }

  /**
   * Whether the comments were asked for by a signed-in user, who may add one.
   */
  public boolean canComment() {
    return canComment;
  }

  public int getCommentCount() {
    return comments.size();
  }

  /**
   * The position counts in the full list, not only in the shown rows; a comment inserted past
   * maxRows stays hidden until the cap rises.
   */
  public void insert(int position, Comment comment) {
    comments.add(position, comment);
    notifyDataSetChanged();
  }

  public void onShow() {
    maxRows = primaryCount;
    notifyDataSetChanged();
  }

  public void onHide() {
    maxRows = secondaryCount;
    notifyDataSetChanged();
  }

  @Override
  public void onResult(Object request, Object response) {
    if (isPending(request)) {
      pendingRequest = null;
      // Appends and does not replace, since load has already cleared the list.
      comments.addAll(((Page<Comment>) response).entries);
      listener.hideProgress();
      // Checks the whole list, so a comment inserted while the request ran counts as not empty.
      if (comments.isEmpty()) {
        listener.showEmpty();
      } else {
        listener.hideEmpty();
      }
      notifyDataSetChanged();
    }
  }

  @Override
  public void onError(Object request, Exception exception) {
    if (isPending(request)) {
      pendingRequest = null;
      listener.showLoadingError();
      errorHelper.showError(exception);
    }
  }

  /**
   * Matches by uri, not by identity, so a repeated request for the same uri counts as the pending
   * one.
   */
  private boolean isPending(Object request) {
    return pendingRequest != null && ((GDataRequest) request).uri.equals(pendingRequest.uri);
  }

  @Override
  protected int getRowCount() {
    // With 25 comments, primaryCount 10 and secondaryCount 20, 10 rows show while the player is up
    // and 20 once it is hidden; with 5 comments both give 5.
    return Math.min(comments.size(), maxRows);
  }

  @Override
  public Object getItem(int position) {
    return comments.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is reused as it is; the renderer refills it on every call.
    View row = convertView != null ? convertView
        : activity.getLayoutInflater().inflate(layout, parent, false);
    renderer.render(row, comments.get(position));
    return row;
  }
}
