/*
 * Fills the watch screen's info pane for one video at a time. onAttach keeps the activity as a
 * WatchWhileActivity, so another activity type throws ClassCastException. onCreateView inflates
 * the list, the error text and an unattached header, and init, which needs both, builds the
 * controllers, the profile view and the presenter and makes the presenter the list's adapter.
 * setVideo binds every part to the new video and starts an artist lookup, cancelling any earlier
 * one. clear and showError switch between the list and the error text, and onRetry shows the
 * current video again.
 */
package com.google.android.youtube.app.fragments;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.CancelableCallback;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;
import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.YouTubeApplication;
import com.google.android.youtube.app.ui.RetryListener;
import com.google.android.youtube.app.ui.UserProfileView;
import com.google.android.youtube.app.ui.VideoActionsController;
import com.google.android.youtube.app.ui.VideoInfoController;
import com.google.android.youtube.app.ui.VideoInfoPresenter;

/**
 * The info pane of the watch page, below the player: the video's title, counts, description and
 * actions, its uploader, the artist link when the uploader is an artist, and the comments. The
 * watch fragment finds it in the activity's layout and fills it for each video.
 */
public final class VideoInfoFragment extends Fragment implements RetryListener {

  WatchWhileActivity hostActivity;
  /**
   * Part of the header; setVideo hides it at the start of each video.
   */
  View artistSection;
  private ListView list;
  private TextView errorView;
  private View header;
  private VideoActionsController actionsController;
  private VideoInfoController infoController;
  private UserProfileView userProfileView;
  private VideoInfoPresenter presenter;
  /**
   * At most one artist lookup is kept; non-null while one started by setVideo hasn't been cleared,
   * cancelled or finished.
   */
  private CancelableCallback artistFetch;
  /**
   * Kept for onRetry; null before the first setVideo and after clear.
   */
  private Video video;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    hostActivity = (WatchWhileActivity) activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    View view = inflater.inflate(R.layout.video_info_fragment, container, false);
    list = (ListView) view.findViewById(R.id.video_info_list);
    errorView = (TextView) view.findViewById(R.id.video_info_error);
    // The list is passed only for layout params; the header is attached later, in init.
    header = inflater.inflate(R.layout.video_info_header, list, false);
    artistSection = header.findViewById(R.id.artist_section);
    return view;
  }

  /** Builds the pane's parts; the watch fragment calls it once its activity is created. */
  public void init() {
    // A second call returns at once, so the header is never added to the list twice.
    if (presenter != null) {
      return;
    }
    YouTubeApplication application = (YouTubeApplication) hostActivity.getApplication();
    actionsController = new VideoActionsController(hostActivity, application.getGDataClient(),
        application.getUserAuthorizer(), application.getErrorHelper(), hostActivity.getNavigator());
    // The info and actions controllers refer to each other: this one gets the actions controller
    // here, and the actions controller gets it back a few lines below.
    infoController = new VideoInfoController(hostActivity, actionsController, null);
    infoController.addExpandedView(header);
    actionsController.setInfoController(infoController);
    userProfileView = new UserProfileView(hostActivity, application.getUserAuthorizer(),
        application.getGDataClient(), application.getImageClient(), application.getAnalytics(),
        hostActivity.getNavigator(), application.getErrorHelper(), null,
        header.findViewById(R.id.channel_header));
    presenter = VideoInfoPresenter.create(hostActivity, application.getGDataClient(),
        actionsController, application.getErrorHelper(), this);
    // On older platform versions, ListView rejects addHeaderView once an adapter is set, so the
    // header goes in before setAdapter.
    list.addHeaderView(header, null, false);
    list.setAdapter(presenter);
  }

  public VideoActionsController getActionsController() {
    return actionsController;
  }

  /**
   * init must have run first, or infoController, userProfileView and presenter are still null.
   */
  public void setVideo(Video video, WatchFeature feature, Uri unfavoriteUri) {
    this.video = video;
    errorView.setVisibility(View.GONE);
    list.setVisibility(View.VISIBLE);
    infoController.setVideo(video);
    userProfileView.bindVideo(video);
    presenter.showVideo(video);
    // Hidden before the lookup starts, so the previous video's artist section doesn't stay visible
    // while the new lookup runs.
    artistSection.setVisibility(View.GONE);
    // The previous lookup is cancelled so its late result cannot act on the new video.
    if (artistFetch != null) {
      artistFetch.cancel();
    }
    // Wrapped with the activity and made cancelable, and the lookup is keyed by the video's owner.
    artistFetch = CancelableCallback.create(
        ActivityCallbacks.wrap(hostActivity, new ArtistFetchCallback(this)));
    ((YouTubeApplication) hostActivity.getApplication()).getArtistClient()
        .requestArtist(video.owner, artistFetch);
  }

  /**
   * Drops the finished lookup, so that clear and the next setVideo have nothing left to cancel.
   */
  void finishArtistFetch() {
    artistFetch = null;
  }

  /** Empties the pane, until the next video. */
  public void clear() {
    video = null;
    if (artistFetch != null) {
      artistFetch.cancel();
      artistFetch = null;
    }
    // presenter is null until init runs, so clear works before init, but list and errorView need
    // onCreateView to have run.
    if (presenter != null) {
      presenter.reload();
    }
    list.setVisibility(View.GONE);
    errorView.setVisibility(View.GONE);
  }

  /**
   * The list stays hidden until the next setVideo makes it visible again.
   */
  public void showError(String message) {
    list.setVisibility(View.GONE);
    errorView.setText(message);
    errorView.setVisibility(View.VISIBLE);
  }

  /** The comments failed to load; they are asked for again. */
  @Override
  public void onRetry() {
    // With no current video, after clear or before the first setVideo, a retry does nothing.
    if (video != null) {
      presenter.showVideo(video);
    }
  }
}
