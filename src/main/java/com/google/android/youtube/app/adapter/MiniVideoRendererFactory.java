/*
 * Builds a VideoRenderer over each row view with the context captured at construction.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class MiniVideoRendererFactory extends VideoRendererFactory {

  final Context context;

  MiniVideoRendererFactory(Context context) {
    this.context = context;
  }

  @Override
  public final ItemRenderer createRenderer(View convertView, ViewGroup parent) {
    return new VideoRenderer(context, convertView, parent, (byte) 0);
  }
}
