/*
 * Binds one row by calling each child renderer with the same index and item, in list order. It
 * ignores the children's return values and always returns the row view it was built with.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

import java.util.List;

final class CompositeRenderer implements ItemRenderer {
  private final View itemView;
  private final List childRenderers;

  public CompositeRenderer(View view, List childRenderers) {
    this.itemView = view;
    this.childRenderers = childRenderers;
  }

  @Override
  public View render(int index, Object item) {
    for (final Object child: childRenderers) {
      ItemRenderer renderer = (ItemRenderer)child;
      renderer.render(index, item);
    }
    return itemView;
  }
}
