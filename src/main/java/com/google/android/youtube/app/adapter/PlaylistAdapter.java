/*
 * Shows three fixed header rows ahead of the playlists held by BasePlaylistAdapter, shifting every
 * position by headerCount. Both getItem and getView map position p to the base item at p - 3, and
 * header rows reuse the playlist row view with their own title and icon.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.model.Playlist;
import com.google.android.youtube.R;

public final class PlaylistAdapter extends BasePlaylistAdapter {

  private final int firstHeaderPosition = 0;
  private final int secondHeaderPosition = 1;
  private final int thirdHeaderPosition = 2;
  private final int headerCount = 3;

  @Override
  public Object getItem(int position) {
    return getPlaylist(position);
  }

  public PlaylistAdapter(Context context, int layout) {
    super(context, layout);
  }

  @Override
  public int getCount() {
    // For example, with 5 playlists the list has 8 rows: positions 0 to 2 are headers and 3 to 7
    // are playlists.
    return super.getCount() + headerCount;
  }

  public Playlist getPlaylist(int position) {
    // Headers and out-of-range positions yield null. Position 4 returns the base item at index 1.
    if (position < headerCount || position >= getCount()) {
      return null;
    }

    return (Playlist) super.getItem(position - headerCount);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // Every row, header or playlist, comes from createView, so both kinds carry the
    // PlaylistViewHolder in their tag.
    View finalView = createView(view, parent);
    PlaylistViewHolder holder = (PlaylistViewHolder) finalView.getTag();
    // Only the very first row hides its divider.
    holder.dividerView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

    if (position >= headerCount) {
      Playlist playlist = (Playlist) super.getItem(position - headerCount);
      finalView = bindPlaylist(playlist, finalView, parent);
    } else {
      if (isFirstHeader(position)) {
        holder.titleView.setText(context.getString(R.string.playlists_first_header));
        holder.iconView.setImageResource(R.drawable.ic_playlists_first_header);;
      } else if (isSecondHeader(position)) {
        holder.titleView.setText(context.getString(R.string.playlists_second_header));
        holder.iconView.setImageResource(R.drawable.ic_playlists_second_header);
      } else if (isThirdHeader(position)) {
        holder.titleView.setText(context.getString(R.string.playlists_third_header));
        holder.iconView.setImageResource(R.drawable.ic_playlists_third_header);
      }

      // Header rows set the icon visible on every bind, since the same row view may be reused
      // across positions.
      holder.iconView.setVisibility(View.VISIBLE);
    }

    return finalView;
  }

  public boolean isThirdHeader(int position) {
    return position == thirdHeaderPosition;
  }

  public boolean isSecondHeader(int position) {
    return position == secondHeaderPosition;
  }

  public boolean isFirstHeader(int position) {
    return position == firstHeaderPosition;
  }

}
