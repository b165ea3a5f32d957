/*
 * Pairs two composite renderer factories so each card view gets a header renderer and a content
 * renderer, which ActivityCompositeViewHolder then drives together.
 */
package com.google.android.youtube.app.adapter.activity;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.app.adapter.CompositeRendererFactory;
import com.google.android.youtube.app.adapter.ItemRenderer;
import com.google.android.youtube.app.adapter.RendererFactory;

final class ActivityCompositeFactory implements RendererFactory {
  final CompositeRendererFactory primary;
  final CompositeRendererFactory secondary;

  ActivityCompositeFactory(CompositeRendererFactory primary,
      CompositeRendererFactory secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * Item updates are ignored and are not forwarded to either composite.
   */
  @Override
  public void updateItems(Iterable newItems) { }

  @Override
  public ItemRenderer createRenderer(View view, ViewGroup container) {
    // Both composites receive the same card view and container.
    ItemRenderer primaryRenderer = primary.createRenderer(view, container);
    ItemRenderer secondaryRenderer = secondary.createRenderer(view, container);
    return new ActivityCompositeViewHolder(this, primaryRenderer, secondaryRenderer, view);
  }
}
