/*
 * Renderer factory whose item updates are ignored; create returns a ThreeDBadgeRendererFactory.
 */
package com.google.android.youtube.app.adapter;

public abstract class ItemCollection implements RendererFactory {

  @Override
  public final void updateItems(Iterable items) {
  }

  public static ItemCollection create() {
    return new ThreeDBadgeRendererFactory();
  }
}
