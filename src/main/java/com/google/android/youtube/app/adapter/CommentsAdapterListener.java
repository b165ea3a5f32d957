package com.google.android.youtube.app.adapter;

/**
 * Shows the state of a {@link CommentListAdapter}'s loading.
 */
public interface CommentsAdapterListener {

  void showProgress();

  void hideProgress();

  void showEmpty();

  void hideEmpty();

  void showLoadingError();

  void showMessage(String message, boolean retry);
}
