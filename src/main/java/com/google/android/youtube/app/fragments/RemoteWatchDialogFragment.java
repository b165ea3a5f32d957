/*
 * Displays a video's metadata in a titleless dialog, with play and queue actions for a connected
 * remote screen, or a message when the video cannot play there. onStart checks the required
 * arguments and binds the views, then loadVideo shows the loading state and requests the video.
 * The static helpers take the fragment explicitly and switch it among the loading, error and
 * content states. showVideo fills the text, chooses between the remote actions and the status
 * message, and requests the best available thumbnail, whose bitmap is set through setThumbnail.
 */
package com.google.android.youtube.app.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.Analytics;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.youtube.R;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.remote.RemoteControl;

/**
 * Shows simple metadata about the video to watch followed by controls for playing it on a remote
 * screen.
 */
public class RemoteWatchDialogFragment extends DialogFragment {

  TextView titleView;
  TextView descriptionView;
  TextView ownerView;
  TextView likesView;
  TextView dislikesView;
  ImageView thumbnailView;

  View loadingView;
  View errorView;
  View contentView;

  View remoteActionsView;
  TextView remoteStatusText;
  View remotePlayButton;

  View localPlayButton;

  /**
   * Hides the loading and content views, leaving only the error view, which holds the retry
   * button.
   */
  static void showError(RemoteWatchDialogFragment fragment) {
    fragment.loadingView.setVisibility(View.GONE);
    fragment.errorView.setVisibility(View.VISIBLE);
    fragment.contentView.setVisibility(View.GONE);
  }

  static void setThumbnail(RemoteWatchDialogFragment fragment, Bitmap bitmap) {
    fragment.thumbnailView.setImageBitmap(bitmap);
  }

  /**
   * Requires the views bound in onStart. It replaces the loading state with the content state
   * before filling it.
   */
  static void showVideo(RemoteWatchDialogFragment fragment, Video video) {
    fragment.loadingView.setVisibility(View.GONE);
    fragment.errorView.setVisibility(View.GONE);
    fragment.contentView.setVisibility(View.VISIBLE);
    RemoteControl control = fragment.getRemoteControl();
    YouTubeApplication application = (YouTubeApplication) fragment.getActivity().getApplication();
    Analytics analytics = application.getAnalytics();
    // Both actions are wired only when a remote control exists and reports it can play this video.
    // Otherwise only the status text is made visible.
    if (control != null && control.canPlay(video)) {
      fragment.remoteActionsView.setVisibility(View.VISIBLE);
      fragment.remotePlayButton.setOnClickListener(
          new RemoteModalPlayListener(fragment, analytics, video));
      fragment.localPlayButton.setOnClickListener(
          new RemoteModalQueueListener(fragment, analytics, video));
    } else {
      fragment.remoteStatusText.setVisibility(View.VISIBLE);
      TextView statusText = fragment.remoteStatusText;
      RemoteControl currentControl = fragment.getRemoteControl();
      // Explain why the video can't be played on the connected screen, if known
      statusText.setText(currentControl != null && currentControl.getUnplayableReason(video) != null
          && currentControl.getScreen() != null
          ? fragment.getActivity().getString(currentControl.getUnplayableReason(video).getStringId(),
              currentControl.getScreen().getScreenName())
          : fragment.getActivity().getString(R.string.remote_not_playable));
    }
    fragment.titleView.setText(video.title);
    String viewCountText =
        fragment.getActivity().getString(R.string.view_count, Long.valueOf(video.viewCount));
    fragment.ownerView.setText(combineStyled(video.ownerDisplayName, viewCountText));
    fragment.ownerView.setOnClickListener(new RemoteOwnerClickListener(fragment, video));
    long likesCount = video.likesCount;
    long dislikesCount = video.dislikesCount;
    // Groups digits with the default locale's separator; for example, 1234567 becomes 1,234,567 in
    // an English locale.
    fragment.likesView.setText(String.format("%1$,d", Long.valueOf(likesCount)));
    fragment.dislikesView.setText(String.format("%1$,d", Long.valueOf(dislikesCount)));
    new StringBuilder();
    // A missing date or description becomes an empty string, so combineStyled always receives
    // non-null text.
    String uploadedText = video.uploadedDate != null
        ? DateFormat.getLongDateFormat(fragment.getActivity()).format(video.uploadedDate)
        : "";
    String descriptionText = video.description != null ? video.description : "";
    fragment.descriptionView.setText(combineStyled(uploadedText, descriptionText));
    com.google.android.apps.youtube.core.client.ImageClient imageClient =
        application.getImageClient();
    // Prefer the best available thumbnail
    Uri thumbnailUri;
    // Tries the high, then medium, then default thumbnail URI. If all are null, no bitmap is
    // requested and the image view keeps its current content.
    if (video.hqThumbnailUri != null) {
      thumbnailUri = video.hqThumbnailUri;
    } else if (video.mqThumbnailUri != null) {
      thumbnailUri = video.mqThumbnailUri;
    } else {
      thumbnailUri = video.defaultThumbnailUri;
    }
    if (thumbnailUri != null) {
      imageClient.requestBitmap(thumbnailUri,
          ActivityCallbacks.wrap(fragment.getActivity(), new RemoteThumbnailCallback(fragment)));
    }
  }

  /**
   * Calls loadVideo again for the given id, which resets the dialog to the loading state.
   */
  static void reload(RemoteWatchDialogFragment fragment, String videoId) {
    fragment.loadVideo(videoId);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The layout is inflated here, but its views are looked up only in onStart.
    return inflater.inflate(R.layout.watch_dialog, container, false);
  }

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);
    // Disable the dialog title
    dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    return dialog;
  }

  @Override
  public final void onStart() {
    super.onStart();

    // The dialog requires the video_id, must_authenticate and feature arguments; only video_id is
    // read here.
    com.google.android.apps.youtube.core.utils.Preconditions.checkArgument(getArguments().containsKey("video_id"));
    com.google.android.apps.youtube.core.utils.Preconditions.checkArgument(getArguments().containsKey("must_authenticate"));
    com.google.android.apps.youtube.core.utils.Preconditions.checkArgument(getArguments().containsKey("feature"));

    // Views are bound on every start, so the static helpers can only be used after onStart.
    View dialog = getView();
    loadingView = dialog.findViewById(R.id.loading);
    errorView = dialog.findViewById(R.id.error);
    contentView = dialog.findViewById(R.id.content);

    remoteActionsView = dialog.findViewById(R.id.remote_actions);
    remoteStatusText = (TextView) dialog.findViewById(R.id.remote_status_text);
    remotePlayButton = dialog.findViewById(R.id.remote_play);

    localPlayButton = dialog.findViewById(R.id.local_play);

    titleView = (TextView) dialog.findViewById(R.id.title);
    descriptionView = (TextView) dialog.findViewById(R.id.description);
    ownerView = (TextView) dialog.findViewById(R.id.owner);
    likesView = (TextView) dialog.findViewById(R.id.likes);
    dislikesView = (TextView) dialog.findViewById(R.id.dislikes);
    thumbnailView = (ImageView) dialog.findViewById(R.id.thumbnail);

    final String videoId = getArguments().getString("video_id");

    // Retry reuses the same video id from the arguments.
    errorView.findViewById(R.id.retry).setOnClickListener(new RemoteWatchClickListener(this,
        videoId));
    loadVideo(videoId);
  }

  /**
   * Shows the loading view first, then requests the video. The result goes to RemoteWatchCallback,
   * wrapped with the activity.
   */
  private void loadVideo(String videoId) {
    loadingView.setVisibility(View.VISIBLE);
    errorView.setVisibility(View.GONE);
    contentView.setVisibility(View.GONE);

    YouTubeApplication application = ((YouTubeApplication) getActivity().getApplication());
    com.google.android.apps.youtube.core.client.GDataClient gDataClient =
        application.getGDataClient();
    gDataClient.requestVideo(videoId,
        ActivityCallbacks.wrap(getActivity(), new RemoteWatchCallback(this)));
  }

  /**
   * Returns the manager's current control, which may be null; showVideo checks for that.
   */
  final RemoteControl getRemoteControl() {
    YouTubeApplication application = ((YouTubeApplication) getActivity().getApplication());
    return application.getRemoteControlManager().getRemoteControl();
  }

  /**
   * Joins the two texts with a separator and colors the first text, the space and the separator.
   * The span ends at firstText.length() + 2, so for "abc" it covers indices 0 to 5 and leaves the
   * space before the second text unstyled.
   */
  private static Spannable combineStyled(String firstText, String secondText) {
    char centeredDot = (char) 183;
    String combinedText = firstText + " " + centeredDot + " " + secondText;
    SpannableStringBuilder builder = new SpannableStringBuilder();
    builder.append(combinedText);
    builder.setSpan(new ForegroundColorSpan(Color.rgb(51, 51, 51)), 0, firstText.length() + 2,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }
}
