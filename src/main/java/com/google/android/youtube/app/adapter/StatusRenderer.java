/*
 * Binds a row's context menu anchor. It tags the anchor with the row's item for the popup menu,
 * and makes the anchor visible, clickable and enabled only while that menu reports itself enabled.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

import com.google.android.youtube.R;

public final class StatusRenderer implements ItemRenderer {

  private final View actionView;
  final StatusRendererFactory owner;

  public StatusRenderer(StatusRendererFactory owner, View containerView) {
    this.owner = owner;
    actionView = containerView.findViewById(R.id.context_menu_anchor);
  }

  @Override
  public View render(int index, Object item) {
    // The tag is set on every render, so a reused row points the menu at its current item.
    owner.popupMenu.setItemTag(actionView, item);

    boolean enabled = owner.popupMenu.isEnabled();
    actionView.setClickable(enabled);
    actionView.setEnabled(enabled);
    actionView.setVisibility(enabled ? View.VISIBLE : View.GONE);

    return actionView;
  }

}
