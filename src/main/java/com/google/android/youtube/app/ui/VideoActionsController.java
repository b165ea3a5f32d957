/*
 * Carries out the watch page's actions for whichever video setVideo last gave it. Each action that
 * needs an account goes through withAccount, which authorizes with the activity, stores the result
 * in auth and then runs the action; request results come back through Result, which shows errors.
 * Rating and commenting capture the video they started on, and their success changes the buttons,
 * the info views or the comment list only if that video is still the current one.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Comment;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;

/**
 * The watch page's actions on the current video, for the signed-in user: rating it (the info
 * views then count the vote), the "more" menu of the player and the info views (related videos,
 * removal from the favorites it was watched from), and commenting.
 */
public final class VideoActionsController extends VideoActions implements View.OnClickListener {

  private final Activity activity;
  private final GDataClient client;
  private final UserAuthorizer authorizer;
  private final ErrorHelper errorHelper;
  private final AppNavigator navigator;
  private VideoInfoController infoController;
  private CommentComposerListener commentListener;
  private TextView likeButton;
  private TextView dislikeButton;
  /**
   * Replaced by setVideo; callbacks compare against it by reference to tell whether the page still
   * shows the video they acted on.
   */
  private Video video;
  /**
   * When non-null, the more-actions menu gets an unfavorite entry; cleared once that entry is
   * removed.
   */
  private Uri unfavoriteUri;
  /** The account of the last action, set before it runs. */
  private UserAuth auth;

  public VideoActionsController(Activity activity, GDataClient client, UserAuthorizer authorizer,
      ErrorHelper errorHelper, AppNavigator navigator) {
    this.activity = activity;
    this.client = client;
    this.authorizer = authorizer;
    this.errorHelper = errorHelper;
    this.navigator = navigator;
  }

  /** The info views that show the counts a rating changes. */
  public void setInfoController(VideoInfoController infoController) {
    this.infoController = infoController;
  }

  /** The video acted on, or null; unfavoriteUri is its entry in the favorites it came from. */
  public void setVideo(Video video, WatchFeature feature, Uri unfavoriteUri) {
    this.video = video;
    this.unfavoriteUri = unfavoriteUri;
    // Both buttons come from bindRatingButtons together, so checking one covers the other; a new
    // video starts with neither selected.
    if (likeButton != null) {
      likeButton.setSelected(false);
      dislikeButton.setSelected(false);
    }
  }

  @Override
  public void like() {
    rate(true);
  }

  @Override
  public void dislike() {
    rate(false);
  }

  private void rate(final boolean like) {
    // Captured now because video may change before the sign-in or the request ends.
    final Video rated = video;
    withAccount(new Runnable() {
      @Override
      public void run() {
        client.rateVideo(rated.id, like, auth, ActivityCallbacks.wrap(activity, new Result() {
          @Override
          public void onResult(Object request, Object result) {
            if (rated == video) {
              // Needs setInfoController and bindRatingButtons to have been called before a rating
              // succeeds.
              infoController.incrementRating(like);
              // Liking selects only the like button, disliking only the dislike button.
              likeButton.setSelected(like);
              dislikeButton.setSelected(!like);
            }
          }
        }));
      }
    });
  }

  @Override
  public void bindRatingButtons(TextView likeButton, TextView dislikeButton) {
    this.likeButton = likeButton;
    this.dislikeButton = dislikeButton;
  }

  /**
   * Any click on a view with this listener opens the menu.
   */
  @Override
  public void onClick(View view) {
    showMoreActions();
  }

  @Override
  public void showMoreActions() {
    if (video == null) {
      return;
    }
    final String videoId = video.id;
    // Captured with the video id so the menu acts on what was shown when it opened.
    final Uri favorite = unfavoriteUri;
    String[] items = favorite == null
        ? new String[] {activity.getString(R.string.related_title)}
        : new String[] {activity.getString(R.string.related_title),
            activity.getString(R.string.watch_unfavorite)};
    new AlertDialog.Builder(activity).setItems(items, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Item 0 is the related entry; item 1 exists only when favorite is non-null, so the else
        // branch never sees null.
        if (which == 0) {
          navigator.showVideoInfo(videoId);
        } else {
          unfavorite(favorite);
        }
      }
    }).show();
  }

  private void unfavorite(final Uri favorite) {
    withAccount(new Runnable() {
      @Override
      public void run() {
        client.removePlaylistVideo(favorite, auth, ActivityCallbacks.wrap(activity, new Result() {
          @Override
          public void onResult(Object request, Object result) {
            // Cleared only if the page still holds the same entry; a newer video's entry is left
            // alone.
            if (favorite.equals(unfavoriteUri)) {
              unfavoriteUri = null;
            }
            errorHelper.showError(R.string.watch_unfavorited);
          }
        }));
      }
    });
  }

  @Override
  public void setListener(CommentComposerListener listener) {
    this.commentListener = listener;
  }

  /** Asks for the comment's text and posts it on the video. */
  @Override
  public void startComment() {
    // The dialog posts to the video that was current when it opened, even if the page has moved on
    // by the time the user posts.
    final Video commented = video;
    final EditText text = new EditText(activity);
    new AlertDialog.Builder(activity).setTitle(R.string.add_comment_hint).setView(text)
        .setPositiveButton(R.string.post_comment, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            post(commented, text.getText().toString());
          }
        }).show();
  }

  private void post(final Video commented, final String text) {
    withAccount(new Runnable() {
      @Override
      public void run() {
        // Read before the request because auth is shared and a later action may replace it.
        final String author = auth.account;
        client.addComment(commented.commentsUri, text, auth,
            ActivityCallbacks.wrap(activity, new Result() {
              @Override
              public void onResult(Object request, Object result) {
                // The comment is added to the list only while its video is shown.
                if (commented == video) {
                  commentListener.addComment(new Comment(author, text));
                }
              }
            }));
      }
    });
  }

  /** Signs the user in, then lets them comment. */
  @Override
  public void requestSignIn() {
    // The hint stays when sign-in is cancelled or fails.
    commentListener.showLoginHint();
    withAccount(new Runnable() {
      @Override
      public void run() {
        commentListener.resetHint();
        startComment();
      }
    });
  }

  /** Runs the action once the user is signed in, with auth set. */
  private void withAccount(final Runnable action) {
    authorizer.authorize(activity, new UserAuthCallback() {
      @Override
      protected void handleSuccess(UserAuth userAuth) {
        // Set just before the action so the action reads this authorization.
        auth = userAuth;
        action.run();
      }

      @Override
      protected void handleCancel() {
      }

      @Override
      protected void handleError(String account, Exception exception) {
        errorHelper.showError(exception);
      }
    });
  }

  /** Shows the errors of the actions' requests. */
  private abstract class Result implements AsyncCallback {
    @Override
    public void onError(Object request, Exception error) {
      errorHelper.showError(error);
    }
  }
}
