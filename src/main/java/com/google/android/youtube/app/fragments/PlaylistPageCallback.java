package com.google.android.youtube.app.fragments;

import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.GDataRequest;
import com.google.android.apps.youtube.core.async.Requester;
import com.google.android.apps.youtube.core.client.WatchFeature;
import com.google.android.apps.youtube.core.model.Page;
import com.google.android.apps.youtube.core.model.Video;
import com.google.android.youtube.R;

/**
 * Pages through a playlist to find fragment.watchVideoId, then plays the playlist from that
 * position; index counts entries across all pages seen.
 */
final class PlaylistPageCallback implements AsyncCallback {
  final PlaylistFragment fragment;
  final Requester fetcher;
  int index;

  @Override
  public void onError(Object request, Exception error) {
    // Fall back to playing externally.
    fragment.playExternally();
  }

  @Override
  public void onResult(Object request, Object response) {
    GDataRequest originalRequest = (GDataRequest) request;
    Page<Video> page = (Page<Video>) response;

    // Find the item we're looking for.
    for (Video video : page.entries) {
      // index is the entry's position in the whole playlist: the 3rd entry of a second 25-entry
      // page gives 27.
      if (video.id.equals(fragment.watchVideoId)) {
        fragment.host.getNavigator().playPlaylist(
            fragment.playlistUri, index, fragment.mustAuthenticate, WatchFeature.EXTERNAL_URL);
        return;
      }
      index++;
    }

    // If we haven't gone past "maxPlaylistIndex" and there are more items, then request more.
    int maxPlaylistIndex = fragment.getActivity().getResources().getInteger(R.integer.max_playlist_index);
    // Paging stops at the smaller of the configured limit and the playlist size, or when there is
    // no next page.
    if (index < Math.min(maxPlaylistIndex, page.totalResults) && page.nextUri != null) {
      GDataRequest nextRequest = originalRequest.withUri(page.nextUri);
      // A new callback carries the running index into the next page.
      fetcher.request(nextRequest,
          ActivityCallbacks.wrap(fragment.getActivity(), new PlaylistPageCallback(fragment, fetcher, index)));
    } else {
      // The video was not found within the limit, so fall back to playing externally.
      fragment.playExternally();
    }
  }

  public PlaylistPageCallback(PlaylistFragment fragment, Requester fetcher, int index) {
    this.fragment = fragment;
    this.fetcher = fetcher;
    this.index = index;
  }
}
