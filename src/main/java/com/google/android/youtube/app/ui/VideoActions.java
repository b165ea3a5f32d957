package com.google.android.youtube.app.ui;

import android.widget.TextView;

import com.google.android.apps.youtube.core.model.Video;

/**
 * What the user can do with the video on the watch page: rate it, open its further actions and
 * comment on it.
 */
public abstract class VideoActions implements CommentComposer {

  /**
   * Videos that cannot be played cannot be rated or acted on.
   */
  public static boolean areActionsEnabled(Video video) {
    return video.state == Video.State.PLAYABLE;
  }

  public abstract void like();

  public abstract void dislike();

  public abstract void showMoreActions();

  /**
   * The buttons show the user's rating of the video.
   */
  public abstract void bindRatingButtons(TextView likeButton, TextView dislikeButton);
}
