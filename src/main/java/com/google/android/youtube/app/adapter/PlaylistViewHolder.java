/*
 * Finds a playlist row's divider, title and icon views once, so code that reuses the row can reach
 * them without searching by id again.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.R;

/**
 * The views of a playlist row.
 */
final class PlaylistViewHolder {

  final View dividerView;
  final TextView titleView;
  final ImageView iconView;

  PlaylistViewHolder(View row) {
    dividerView = row.findViewById(R.id.divider);
    titleView = (TextView) row.findViewById(R.id.title);
    iconView = (ImageView) row.findViewById(R.id.icon);
  }
}
