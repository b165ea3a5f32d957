package com.google.android.apps.youtube.core.adapter;

import android.widget.BaseAdapter;

import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.List;

/**
 * A run of rows of one {@link ViewType} inside a {@link CompositeAdapter}; one row unless a
 * subclass says otherwise. A hidden section has no rows.
 */
public abstract class AdapterSection extends BaseAdapter {

  public static final ViewType DEFAULT_VIEW_TYPE = new ViewType("Default");

  private final ViewType viewType;
  private boolean visible = true;

  protected AdapterSection(ViewType viewType) {
    this.viewType = Preconditions.checkNotNull(viewType);
  }

  /**
   * Rows while visible.
   */
  protected int getRowCount() {
    return 1;
  }

  @Override
  public int getCount() {
    return visible ? getRowCount() : 0;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public ViewType getViewType(int position) {
    return viewType;
  }

  /**
   * Adds the view types of this section's rows that are not in the list yet.
   */
  protected void addViewTypes(List viewTypes) {
    if (!viewTypes.contains(viewType)) {
      viewTypes.add(viewType);
    }
  }

  public boolean isSelectable(int position) {
    return true;
  }

  @Override
  public boolean isEnabled(int position) {
    return isSelectable(position);
  }

  @Override
  public boolean areAllItemsEnabled() {
    return false;
  }

  public void setVisible(boolean visible) {
    if (this.visible != visible) {
      this.visible = visible;
      notifyDataSetChanged();
    }
  }
}
