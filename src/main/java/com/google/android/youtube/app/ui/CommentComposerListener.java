package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.model.Comment;

/**
 * Hears from a {@link CommentComposer}: a comment was posted, or the input hint changes.
 */
public interface CommentComposerListener {

  void addComment(Comment comment);

  void resetHint();

  void showLoginHint();
}
