/*
 * Receives one page of a feed and keeps only the videos the remote control can play. It queues
 * their ids on the remote screen and starts the video at the requested position, adjusted for
 * dropped videos. Errors are shown through the launcher's error helper and passed on with the
 * original feed request.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.L;

import java.util.ArrayList;

/**
 * An {@link AsyncCallback} that will load page data returned from a feed loader and will create
 * a playlist to submit to the remote control screen.
 */
final class PageLoadCallback implements AsyncCallback {

  final RemotePlaybackLauncher owner;
  private final RemoteControl remoteControl;
  private final int position;
  private final WatchFeature feature;
  private final AsyncCallback callback;

  PageLoadCallback(RemotePlaybackLauncher owner, RemoteControl remoteControl, int position,
      WatchFeature feature, AsyncCallback callback) {
    this.owner = owner;
    this.remoteControl = remoteControl;
    this.position = position;
    this.feature = feature;
    this.callback = callback;
  }

  @Override
  public void onError(Object request, Exception exception) {
    GDataRequest feedRequest = (GDataRequest) request;
    owner.errorHelper.showError(owner.errorHelper.getErrorMessage(exception));
    callback.onError(feedRequest, exception);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onResult(Object request, Object response) {
    GDataRequest feedRequest = (GDataRequest) request;
    Page page = (Page) response;
    int selectedIndex = position;
    ArrayList pages = new ArrayList();
    ArrayList features = new ArrayList();
    boolean unavailableFound = false;

    // Each dropped video at or before the selected slot moves the index down by one: for [A,B,C]
    // at position 1 with A unplayable, 1 >= 0 gives 0, so B, now the first kept id, is played.
    for (Video video : (Iterable<Video>) page) {
      if (!remoteControl.canPlay(video)) {
        if (selectedIndex >= pages.size()) {
          selectedIndex--;
          unavailableFound = true;
        }
      } else {
        pages.add(video.id);
        features.add(feature);
      }
    }

    if (unavailableFound) {
      owner.errorHelper.showError(com.google.android.youtube.R.string.remote_videos_unavailable);
    }

    if (!pages.isEmpty()) {
      remoteControl.setQueue(pages, features);

      // The index is below 0 only when the selected video and all before it were dropped, and then
      // the first kept video plays; an index past the end picks the last kept video.
      if (selectedIndex < 0 || selectedIndex >= pages.size()) {
        L.warn("Trying to play an invalid index " + selectedIndex);
        if (pages.isEmpty()) {
          return;
        }
        selectedIndex = selectedIndex < 0 ? 0 : pages.size() - 1;
      }

      remoteControl.playVideo((String) pages.get(selectedIndex),
          (WatchFeature) features.get(selectedIndex));
    }

    // The caller gets the kept ids, or an empty list when nothing on the page was playable.
    callback.onResult(feedRequest, pages);
  }
}
