package com.google.android.youtube.app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.youtube.R;

/**
 * The views of a media item row: its title, a second line, and the list of the item's videos.
 */
final class MediaItemViewHolder {

  final TextView title;
  final View secondaryView;
  final ViewGroup videos;
  Object item;

  MediaItemViewHolder(View row) {
    title = (TextView) row.findViewById(R.id.title);
    secondaryView = row.findViewById(R.id.subtitle);
    videos = (ViewGroup) row.findViewById(R.id.videos);
  }
}
