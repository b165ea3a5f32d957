/*
 * Creates a StatusRenderer for each row view. All of them share the one popup menu held here and
 * read it through the package-visible popupMenu field.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.app.ui.AnchoredPopupMenu;

public final class StatusRendererFactory extends RendererFactoryBase {

  final AnchoredPopupMenu popupMenu;

  public StatusRendererFactory(AnchoredPopupMenu popupMenu) {
    this.popupMenu = Preconditions.checkNotNull(popupMenu);
  }

  @Override
  public ItemRenderer createRenderer(View view, ViewGroup parent) {
    return new StatusRenderer(this, view);
  }
}
