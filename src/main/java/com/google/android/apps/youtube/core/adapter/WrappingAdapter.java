/*
 * Forwards each ListAdapter query to the wrapped adapter. An observer registered on it at
 * construction re-fires its changed and invalidated notices from this adapter, so list views bound
 * to the wrapper see the inner adapter's updates.
 */
package com.google.android.apps.youtube.core.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Shows another adapter unchanged: every call and every change notice is passed through.
 * Subclasses add behaviour around it.
 */
public class WrappingAdapter extends BaseAdapter {

  private final ListAdapter adapter;

  public WrappingAdapter(ListAdapter adapter) {
    this.adapter = Preconditions.checkNotNull(adapter);
    adapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }

      @Override
      public void onInvalidated() {
        notifyDataSetInvalidated();
      }
    });
  }

  @Override
  public int getCount() {
    return adapter.getCount();
  }

  @Override
  public Object getItem(int position) {
    return adapter.getItem(position);
  }

  @Override
  public long getItemId(int position) {
    return adapter.getItemId(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    return adapter.getView(position, convertView, parent);
  }

  @Override
  public int getViewTypeCount() {
    // Passed through so that convert-view recycling follows the wrapped adapter's own view types.
    return adapter.getViewTypeCount();
  }

  @Override
  public int getItemViewType(int position) {
    return adapter.getItemViewType(position);
  }

  @Override
  public boolean hasStableIds() {
    return adapter.hasStableIds();
  }

  @Override
  public boolean areAllItemsEnabled() {
    // Enabled state comes from the wrapped adapter, so rows it marks disabled stay unclickable
    // through the wrapper.
    return adapter.areAllItemsEnabled();
  }

  @Override
  public boolean isEnabled(int position) {
    return adapter.isEnabled(position);
  }
}
