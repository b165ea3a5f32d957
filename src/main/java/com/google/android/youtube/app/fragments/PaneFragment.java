package com.google.android.youtube.app.fragments;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.google.android.youtube.app.WatchWhileActivity;
import com.google.android.youtube.app.YouTubeApplication;

/**
 * A pane of the launcher activity, which it hosts beside the guide. The activity titles it by
 * {@link #getTitle()}.
 */
public abstract class PaneFragment extends Fragment {

  protected WatchWhileActivity host;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    host = (WatchWhileActivity) activity;
  }

  protected final YouTubeApplication getYouTubeApplication() {
    return (YouTubeApplication) host.getApplication();
  }

  public abstract String getTitle();

  /** The pane's name in the analytics events. */
  public String getScreenName() {
    return getClass().getSimpleName();
  }
}
