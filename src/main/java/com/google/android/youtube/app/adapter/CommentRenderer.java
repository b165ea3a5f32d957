/*
 * Copies a Comment's author and text into the two text views of a row, looking each view up by id
 * on every render call.
 */
package com.google.android.youtube.app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.youtube.core.model.Comment;
import com.google.android.youtube.R;

/**
 * Fills a comment row with the comment's author and text.
 */
public final class CommentRenderer {

  /**
   * The activity is neither kept nor used.
   */
  public CommentRenderer(Activity activity) {
  }

  void render(View row, Comment comment) {
    ((TextView) row.findViewById(R.id.author)).setText(comment.author);
    ((TextView) row.findViewById(R.id.comment_text)).setText(comment.text);
  }
}
