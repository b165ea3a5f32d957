/*
 * Fills artist rows of a MediaItemAdapter list. Each row shows a formatted title, its related
 * items are loaded as one batch request over the artist's tape of music videos, and a click opens
 * the artist through the navigator. The batch result comes back through ArtistTapeCallback, which
 * repackages it as a Page for the callback supplied by the base adapter.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.client.ClientListener;
import com.google.android.apps.youtube.core.client.YouTubeClient;
import com.google.android.apps.youtube.core.model.Artist;
import com.google.android.apps.youtube.core.model.MusicVideo;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;
import com.google.android.youtube.app.AppNavigator;

import java.util.ArrayList;
import java.util.List;

public final class ArtistAdapter extends MediaItemAdapter {

  private final YouTubeClient artistClient;

  public ArtistAdapter(Context context, AppNavigator appNavigator, ClientListener client,
      AnchoredPopupMenu popupMenu, YouTubeClient artistClient, ImageLoaderHolder imageLoaderHolder) {
    super(context, appNavigator, client, popupMenu, imageLoaderHolder);
    // Null is rejected here, so a missing client fails at construction rather than on the first
    // load.
    this.artistClient = Preconditions.checkNotNull(artistClient);
  }

  @Override
  protected final void bindItem(MediaItemViewHolder viewHolder, Object item) {
    Artist artist = (Artist) item;
    // The artist name is inserted into the artist_tape_title format string.
    viewHolder.title.setText(context.getResources().getString(R.string.artist_tape_title, artist.name));
  }

  @Override
  protected final void loadRelatedItems(Object item, final AsyncCallback callback) {
    Artist artist = (Artist) item;
    List<String> videoIds = new ArrayList<String>();
    // Ids keep the tape's order; an empty tape still sends a request with an empty list.
    for (MusicVideo mv : artist.artistTape) {
      videoIds.add(mv.videoId);
    }

    artistClient.getVideoBatchRequester().request(videoIds, new ArtistTapeCallback(this, callback));
  }

  @Override
  protected final void onItemClicked(Object item) {
    Artist artist = (Artist) item;
    navigator.openArtist(artist.id);
  }

}
