/*
 * Caches the title, subtitle and icon views of one popup menu row, so PopupMenuAdapter can rebind
 * a recycled row without repeated lookups.
 */
package com.google.android.youtube.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.youtube.R;

final class PopupItemViewHolder {

  final PopupMenuAdapter adapter;
  public final TextView titleView;
  public final TextView subtitleView;
  public final ImageView iconView;

  public PopupItemViewHolder(PopupMenuAdapter adapter, View root) {
    this.adapter = adapter;
    // Any of these is null if the row layout lacks that id; getView checks each before use.
    this.titleView = (TextView) root.findViewById(R.id.title);
    this.subtitleView = (TextView) root.findViewById(R.id.subtitle);
    this.iconView = (ImageView) root.findViewById(R.id.icon);
  }
}
