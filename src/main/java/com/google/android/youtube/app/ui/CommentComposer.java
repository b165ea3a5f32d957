package com.google.android.youtube.app.ui;

/**
 * Writes comments on the current video for the comments section.
 */
public interface CommentComposer {

  /**
   * The listener gets each posted comment and the hints to show.
   */
  void setListener(CommentComposerListener listener);

  void startComment();

  void requestSignIn();
}
