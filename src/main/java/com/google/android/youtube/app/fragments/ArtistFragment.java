/*
 * Shows an artist pane. onCreateView wires the play button, the related-artist list and the
 * show-more toggle, then requests the artist by its id argument. onResult stores the artist, fills
 * in the name and title, and resets the list to its limited view. play joins the stored artist's
 * tape video ids into one watch address and opens it.
 */
package com.google.android.youtube.app.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.apps.youtube.core.async.ActivityCallbacks;
import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.model.Artist;
import com.google.android.apps.youtube.core.model.MusicVideo;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The pane of an artist ("artist_id"): its name, a button that plays its tape, and its related
 * artists, three of them until the user asks for more.
 */
public final class ArtistFragment extends PaneFragment implements AsyncCallback {

  ListView listView;
  AppNavigator navigator;
  ArtistSnippetAdapter adapter;
  TextView toggleButton;
  private TextView nameView;
  private Artist artist;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
    View view = inflater.inflate(R.layout.artist_fragment, container, false);
    navigator = host.getNavigator();
    nameView = (TextView) view.findViewById(R.id.artist_name);
    view.findViewById(R.id.artist_play)
        .setOnClickListener(new ArtistPlayClickListener(new ArtistFragmentHolder(this)));
    listView = (ListView) view.findViewById(R.id.related_artists);
    adapter = new ArtistSnippetAdapter(this, host, R.layout.artist_item,
        new ArtistAdapterFactory(this));
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new ArtistItemClickListener(this));
    toggleButton = (TextView) view.findViewById(R.id.artist_toggle);
    toggleButton.setOnClickListener(new ArtistToggleClickListener(this));
    // The request starts on each view creation, so a recreated view asks for the artist again.
    getYouTubeApplication().getArtistClient().requestArtist(
        getArguments().getString("artist_id"), ActivityCallbacks.wrap(host, this));
    return view;
  }

  @Override
  public String getTitle() {
    // Empty until the artist loads.
    return artist != null ? artist.name : "";
  }

  @Override
  public void onResult(Object request, Object result) {
    artist = (Artist) result;
    // The artist is stored before this check, so getTitle and play can use it even when the view
    // is gone and the UI update is skipped.
    if (artist == null || getView() == null) {
      return;
    }
    nameView.setText(artist.name);
    host.setTitle(artist.name);
    adapter.showRelatedArtists(artist);
    // Each new result starts collapsed with the show-more label, whatever the toggle showed
    // before.
    adapter.setLimited(true);
    toggleButton.setText(R.string.show_more);
    // With three or fewer related artists there is nothing more to show, so the toggle is hidden.
    toggleButton.setVisibility(artist.relatedArtists.size() > 3 ? View.VISIBLE : View.GONE);
  }

  @Override
  public void onError(Object request, Exception error) {
    getYouTubeApplication().getErrorHelper().showError(error);
  }

  /** Plays the artist's tape, its videos in order. */
  static void play(ArtistFragment fragment) {
    // With no artist yet or an empty tape, play does nothing.
    if (fragment.artist == null || fragment.artist.artistTape.isEmpty()) {
      return;
    }
    List<String> ids = new ArrayList<String>();
    for (MusicVideo track : fragment.artist.artistTape) {
      ids.add(track.videoId);
    }
    // For example, tracks a and b give video_ids=a,b.
    fragment.navigator.openUri(Uri.parse("http://www.youtube.com/watch_videos?video_ids="
        + TextUtils.join(",", ids)));
  }
}
