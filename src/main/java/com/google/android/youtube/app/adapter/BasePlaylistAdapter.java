package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.adapter.BaseListAdapter;
import com.google.android.apps.youtube.core.model.Playlist;

/**
 * Playlist rows in the given layout, each showing the playlist's title.
 */
public abstract class BasePlaylistAdapter extends BaseListAdapter {

  protected final Context context;
  private final LayoutInflater inflater;
  private final int layout;

  protected BasePlaylistAdapter(Context context, int layout) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.layout = layout;
  }

  /**
   * The row to reuse, or a new one, with its {@link PlaylistViewHolder} as tag.
   */
  protected View createView(View convertView, ViewGroup parent) {
    if (convertView != null) {
      return convertView;
    }
    View row = inflater.inflate(layout, parent, false);
    row.setTag(new PlaylistViewHolder(row));
    return row;
  }

  protected View bindPlaylist(Playlist playlist, View row, ViewGroup parent) {
    PlaylistViewHolder holder = (PlaylistViewHolder) row.getTag();
    holder.titleView.setText(playlist.title);
    holder.iconView.setVisibility(View.GONE);
    return row;
  }
}
