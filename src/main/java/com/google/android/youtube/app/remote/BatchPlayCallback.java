/*
 * Receives batch metadata for a list of video ids and keeps only entries that came back with HTTP
 * 200 and that the remote control can play. It queues the kept ids on the remote screen and starts
 * the video at the requested position, shifted to allow for dropped entries and then clamped into
 * the kept list. Errors are shown through the launcher's error helper. Both outcomes are passed on
 * to the caller's callback, with the kept ids on success.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.BatchEntry;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.apps.youtube.core.L;

import org.apache.http.HttpStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link AsyncCallback} that will load batch metadata returned from album loading and will
 * start screen playback correctly.
 */
final class BatchPlayCallback implements AsyncCallback {

  final RemotePlaybackLauncher owner;
  private final int position;
  private final RemoteControl remoteControl;
  private final WatchFeature feature;
  private final AsyncCallback callback;

  BatchPlayCallback(RemotePlaybackLauncher owner, int position,
      RemoteControl remoteControl, WatchFeature feature, AsyncCallback callback) {

    this.owner = owner;
    this.position = position;
    this.remoteControl = remoteControl;
    this.feature = feature;
    this.callback = callback;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onError(Object request, Exception exception) {
    List videoIds = (List) request;
    owner.errorHelper.showError(owner.errorHelper.getErrorMessage(exception));
    callback.onError(videoIds, exception);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void onResult(Object request, Object response) {
    List videoIds = (List) request;
    List<BatchEntry> batchEntries = (List<BatchEntry>) response;
    int selectedIndex = position;
    ArrayList pages = new ArrayList();
    ArrayList features = new ArrayList();
    boolean unavailableFound = false;

    // Trace for ids [A,B,C,D] at position 2: A is kept; B is dropped and 2 >= 1, so the index
    // becomes 1 and the flag is set; C is kept at index 1; D is dropped but 1 >= 2 fails, so
    // nothing changes and C is played.
    for (BatchEntry entry : batchEntries) {
      if (entry.statusCode != HttpStatus.SC_OK || !remoteControl.canPlay((Video) entry.entity)) {
        if (selectedIndex >= pages.size()) {
          selectedIndex--;
          unavailableFound = true;
        }
      } else {
        pages.add(((Video) entry.entity).id);
        features.add(feature);
      }
    }

    if (unavailableFound) {
      owner.errorHelper.showError(com.google.android.youtube.R.string.remote_videos_unavailable);
    }

    if (!pages.isEmpty()) {
      remoteControl.setQueue(pages, features);

      // The index drops below 0 when the selected entry and every entry before it were dropped,
      // and is then clamped to the first kept id; a position past the end is clamped to the last
      // kept id.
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

    // This runs even when nothing was playable, and then reports an empty list.
    callback.onResult(videoIds, pages);
  }
}
