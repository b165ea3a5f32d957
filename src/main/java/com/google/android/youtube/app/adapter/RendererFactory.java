/*
 * Contract for building per-row renderers: updateItems receives the adapter's current items, and
 * createRenderer makes a renderer bound to one inflated row view.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

@Deprecated
public interface RendererFactory {

  void updateItems(Iterable items);

  ItemRenderer createRenderer(View view, ViewGroup parent);

}
