/*
 * Collects RendererFactory parts and acts as one factory. Item updates go to each part in
 * insertion order, and each createRenderer call builds a fresh renderer from every part for the
 * given view, so each row view owns its own set wrapped in a CompositeRenderer.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.LinkedList;
import java.util.List;

public final class CompositeRendererFactory implements RendererFactory {

  private final List<RendererFactory> renderers;

  public CompositeRendererFactory() {
    renderers = new LinkedList();
  }

  /**
   * Returns this so calls can be chained. Each part goes through Preconditions.checkNotNull before
   * it is stored.
   */
  public CompositeRendererFactory addRenderer(RendererFactory renderer) {
    Preconditions.checkNotNull(renderer);
    renderers.add(renderer);
    return this;
  }

  @Override
  public void updateItems(Iterable items) {
    for (RendererFactory renderer : renderers) {
      renderer.updateItems(items);
    }
  }

  @Override
  public ItemRenderer createRenderer(View view, ViewGroup parent) {
    List childRenderers = new LinkedList();
    for (RendererFactory renderer : renderers) {
      ItemRenderer itemRenderer = renderer.createRenderer(view, parent);
      childRenderers.add(itemRenderer);
    }
    return new CompositeRenderer(view, childRenderers);
  }
}
