/*
 * Renders one ActivityItem by splitting it: the header renderer receives the video, and the
 * content renderer receives a Pair of the activity and the possibly null channel, both at the same
 * position.
 */
package com.google.android.youtube.app.adapter.activity;

import android.util.Pair;
import android.view.View;

import com.google.android.youtube.app.adapter.ItemRenderer;

final class ActivityCompositeViewHolder implements ItemRenderer {
  final ActivityCompositeFactory factory;
  final ItemRenderer headerRenderer;
  final ItemRenderer contentRenderer;
  final View view;

  ActivityCompositeViewHolder(ActivityCompositeFactory factory, ItemRenderer headerRenderer,
      ItemRenderer contentRenderer, View view) {
    this.factory = factory;
    this.headerRenderer = headerRenderer;
    this.contentRenderer = contentRenderer;
    this.view = view;
  }

  @Override
  public View render(int position, Object content) {
    ActivityItem item = (ActivityItem) content;
    headerRenderer.render(position, item.getVideo());
    contentRenderer.render(position, Pair.create(item.getActivity(), item.getChannel()));
    // The inner renderers' return values are dropped and the card's root view is returned.
    return view;
  }
}
