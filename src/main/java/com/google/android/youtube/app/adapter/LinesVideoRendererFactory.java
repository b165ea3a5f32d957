/*
 * Builds a SummaryVideoRenderer for each row view with a fixed title line count; a count of 0 or
 * less leaves the title's line setting alone.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class LinesVideoRendererFactory extends VideoRendererFactory {

  final Context context;
  final int lines;

  LinesVideoRendererFactory(Context context, int lines) {
    this.context = context;
    this.lines = lines;
  }

  @Override
  public final ItemRenderer createRenderer(View convertView, ViewGroup parent) {
    return new SummaryVideoRenderer(context, convertView, parent, lines);
  }
}
