/*
 * Builds and drives the comments section of a list, which has a header, then an inner section,
 * then a fixed footer. The inner section holds a comment input row, the comment list and a status
 * row with retry. The static create method assembles these parts. The constructor registers this
 * object as listener on the comment list, the status row and the composer, so their callbacks
 * reach the overrides here, which mostly forward progress, empty, error and message states to the
 * status row. setVideo either loads comments, hides everything, or shows a disabled message.
 * Tapping the input hint either starts a comment or asks the user to sign in.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.apps.youtube.core.ErrorHelper;
import com.google.android.apps.youtube.core.adapter.AdapterSection;
import com.google.android.apps.youtube.core.adapter.CompositeAdapter;
import com.google.android.apps.youtube.core.adapter.ViewType;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.GDataRequestFactory;
import com.google.android.apps.youtube.core.client.GDataClient;
import com.google.android.apps.youtube.core.model.Comment;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.apps.youtube.core.utils.Typefaces;
import com.google.android.youtube.R;
import com.google.android.youtube.app.adapter.CommentListAdapter;
import com.google.android.youtube.app.adapter.CommentRenderer;
import com.google.android.youtube.app.adapter.CommentsAdapterListener;
import com.google.android.youtube.app.adapter.FixedViewRenderer;
import com.google.android.youtube.app.adapter.SectionHeaderAdapter;

public final class CommentsSectionAdapter extends CompositeAdapter
  implements View.OnClickListener, CommentsAdapterListener, CommentComposerListener, PlaybackListener
{
  private final Activity activity;
  private final CommentListAdapter commentsAdapter;
  private final ButtonStatusOutline buttonStatus;
  private final CommentComposer commentListener;
  private final FixedViewRenderer inputRenderer;
  private final TextView hintView;
  private final String emptyMessage;
  private final int pageSize;
  private final GDataRequestFactory requestFactory;
  private final CompositeAdapter sectionAdapter;

  private CommentsSectionAdapter(Activity activity, GDataClient client, CommentComposer commentListener, int pageSize, FixedViewRenderer inputRenderer, SectionHeaderAdapter headerAdapter, CompositeAdapter sectionAdapter, CommentListAdapter commentsAdapter, ButtonStatusOutline buttonStatus)
  {
    // The super call fixes the outer row order: header, then the inner section, then a footer
    // inflated from R.layout.comments_footer with no parent view.
    super(new AdapterSection[] { headerAdapter, sectionAdapter, new FixedViewRenderer(activity.getLayoutInflater().inflate(R.layout.comments_footer, null)) });
    this.inputRenderer = Preconditions.checkNotNull(inputRenderer);
    this.commentsAdapter = Preconditions.checkNotNull(commentsAdapter);
    // These three setListener calls are what route the list, status row and composer callbacks
    // back into this object.
    this.commentsAdapter.setListener(this);
    this.buttonStatus = Preconditions.checkNotNull(buttonStatus, "buttonStatusOutline cannot be null");
    this.buttonStatus.setListener(this);
    this.sectionAdapter = Preconditions.checkNotNull(sectionAdapter);
    this.activity = Preconditions.checkNotNull(activity);
    this.requestFactory = client.getRequestFactory();
    this.commentListener = Preconditions.checkNotNull(commentListener);
    this.commentListener.setListener(this);
    // The hint TextView sits inside the input row's inflated view. It is the click target for
    // onClick, and its hint switches between the add-comment and sign-in prompts.
    this.hintView = ((TextView)this.inputRenderer.getView().findViewById(R.id.comment_input));
    this.hintView.setTypeface(Typefaces.ROBOTO_LIGHT.toTypeface(activity));
    this.hintView.setOnClickListener(this);
    // Sent as the page size with every comments request made in setVideo.
    this.pageSize = pageSize;
    this.emptyMessage = activity.getResources().getString(R.string.no_comments);
  }

  /**
   * The inner CompositeAdapter orders the input row, the comment list and the status row. The
   * header adapter wraps that inner section and shares retryListener with the status row. The same
   * pageSize reaches both the list adapter and, through the constructor, each comments request.
   */
  public static CommentsSectionAdapter create(Activity activity, GDataClient client, ErrorHelper errorHelper, CommentComposer commentListener, int pageSize, int primaryCount, int secondaryCount, ViewType itemType, ViewType headerType, RetryListener retryListener)
  {
    String headerTitle = activity.getResources().getString(R.string.comments);
    String errorText = activity.getResources().getString(R.string.comments_load_error);
    View inputView = activity.getLayoutInflater().inflate(R.layout.comment_input, null);
    FixedViewRenderer inputRenderer = new FixedViewRenderer(inputView);
    CommentListAdapter commentsAdapter = new CommentListAdapter(activity, R.layout.comment_item, new CommentRenderer(activity), client.getCommentsRequester(), errorHelper, pageSize, primaryCount, secondaryCount, itemType);
    ButtonStatusOutline buttonStatus = new ButtonStatusOutline(activity.getLayoutInflater(), R.layout.button_status, null, errorText, retryListener);
    CompositeAdapter sectionAdapter = new CompositeAdapter(inputRenderer, commentsAdapter, buttonStatus);
    SectionHeaderAdapter headerAdapter = new SectionHeaderAdapter(activity, headerType, headerTitle, R.layout.section_header, sectionAdapter, retryListener);
    return new CommentsSectionAdapter(activity, client, commentListener, pageSize, inputRenderer, headerAdapter, sectionAdapter, commentsAdapter, buttonStatus);
  }

  @Override
  public final void addComment(Comment comment)
  {
    // Inserting at position 0 puts a new comment at the top of the list, and the hint returns to
    // the add-comment prompt.
    this.commentsAdapter.insert(0, comment);
    this.hintView.setHint(R.string.add_comment_hint);
    // A count of 1 right after the insert means the list was empty before, so whatever the status
    // row showed for the empty list is hidden.
    if (this.commentsAdapter.getCommentCount() == 1)
      this.buttonStatus.hide();
  }

  public final void clearComment()
  {
    // Goes through setVideo(null), which hides the input row and clears the list.
    setVideo(null);
  }

  @Override
  public final void hideEmpty()
  {
    this.buttonStatus.hide();
  }

  @Override
  public final void hideProgress()
  {
    this.buttonStatus.hideProgress();
  }

  @Override
  public final boolean isSelectable(int position)
  {
    // No row of this section reports itself selectable, whatever the position.
    return false;
  }

  @Override
  public final void onClick(View view)
  {
    // The comment list decides the branch: if it allows commenting the composer starts a comment,
    // otherwise the composer asks for sign-in.
    if (this.commentsAdapter.canComment())
      this.commentListener.startComment();
    else
      this.commentListener.requestSignIn();
  }

  @Override
  public final void onHide()
  {
    // Visibility changes are passed on only to the comment list.
    this.commentsAdapter.onHide();
  }

  @Override
  public final void onShow()
  {
    this.commentsAdapter.onShow();
  }

  @Override
  public final void resetHint()
  {
    this.hintView.setHint(R.string.add_comment_hint);
  }

  public final void setEnabledState(boolean enabled)
  {
    // Shows or hides only the inner section of input, list and status; the header and footer keep
    // their visibility.
    this.sectionAdapter.setVisible(enabled);
  }

  public final void setVideo(Video video)
  {
    // There are three cases. A null video hides input and clears the list. A video with
    // commentsUri shows input and loads the first page. A video without commentsUri clears the
    // list and shows the comments-disabled text.
    if (video == null)
    {
      inputRenderer.setVisible(false);
      commentsAdapter.clear();
    }
    else if (video.commentsUri != null)
    {
      inputRenderer.setVisible(true);
      hintView.setHint(R.string.add_comment_hint);
      // The single request asks for pageSize comments from the video's comments URI; for example,
      // a pageSize of 20 asks for the first 20.
      commentsAdapter.load(new GDataRequest[] { requestFactory.newCommentsRequest(video.commentsUri, pageSize) });
    }
    else
    {
      inputRenderer.setVisible(false);
      commentsAdapter.clear();
      buttonStatus.setMessage(activity.getResources().getString(R.string.comments_disabled), false);
    }
  }

  @Override
  public final void showEmpty()
  {
    // emptyMessage is read once in the constructor from R.string.no_comments.
    this.buttonStatus.setMessage(this.emptyMessage, false);
  }

  @Override
  public final void showLoadingError()
  {
    this.buttonStatus.showError();
  }

  @Override
  public final void showLoginHint()
  {
    // Replaces the add-comment hint; resetHint, addComment and setVideo each set it back.
    this.hintView.setHint(R.string.sign_in_to_comment_hint);
  }

  @Override
  public final void showMessage(String message, boolean retry)
  {
    this.buttonStatus.showMessage(message, retry);
  }

  @Override
  public final void showProgress()
  {
    this.buttonStatus.showProgress();
  }
}
