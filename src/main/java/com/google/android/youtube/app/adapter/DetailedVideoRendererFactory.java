/*
 * Builds a DetailedVideoRenderer over each row view with the stored context;
 * VideoRendererFactory.createDetailed returns this factory.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class DetailedVideoRendererFactory extends VideoRendererFactory {

  final Context context;

  DetailedVideoRendererFactory(Context context) {
    this.context = context;
  }

  @Override
  public final ItemRenderer createRenderer(View convertView, ViewGroup parent) {
    return new DetailedVideoRenderer(context, convertView, parent);
  }
}
