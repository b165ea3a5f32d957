/*
 * Builds a VideoStatsRenderer over each row view, using the context captured at construction.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class CompactVideoRendererFactory extends VideoRendererFactory {

  final Context context;

  CompactVideoRendererFactory(Context context) {
    this.context = context;
  }

  @Override
  public final ItemRenderer createRenderer(View convertView, ViewGroup parent) {
    return new VideoStatsRenderer(context, convertView, parent, (byte) 0);
  }
}
