/*
 * Lets a factory that renders videos serve lists of LiveEvent items. Item updates are turned into
 * the list of each event's video before being forwarded, and each row renderer it creates unwraps
 * the event the same way.
 */
package com.google.android.youtube.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.model.LiveEvent;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.LinkedList;
import java.util.List;

public final class LiveEventRendererFactory extends RendererFactoryBase {

  final Context context;
  final RendererFactory itemRendererFactory;

  public LiveEventRendererFactory(
      Context context, RendererFactory itemRendererFactory) {
    this.context = Preconditions.checkNotNull(context);
    this.itemRendererFactory = Preconditions.checkNotNull(itemRendererFactory);
  }

  @Override
  public void updateItems(Iterable items) {
    // Order is kept, so the video at index i belongs to the event at index i. The unchecked cast
    // means a non-LiveEvent element raises ClassCastException when the loop reaches it.
    List videos = new LinkedList();
    for (LiveEvent item : (Iterable<LiveEvent>) items) {
      videos.add(item.video);
    }

    itemRendererFactory.updateItems(videos);
  }

  @Override
  public ItemRenderer createRenderer(View view, ViewGroup parent) {
    return new LiveEventRenderer(this, view, parent);
  }

}
