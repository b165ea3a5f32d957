/*
 * Forwards every adapter query to the wrapped ItemListAdapter and relays its data-set
 * notifications, so lists bound here redraw when the wrapped adapter changes. getView gives
 * enabled rows a position tag and makes this adapter their click listener. onClick reads the tag
 * back to call the item-click listener.
 */
package com.google.android.youtube.app.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.android.apps.youtube.core.adapter.ItemListAdapter;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;

/**
 * Shows the rows of another adapter and reports taps on them itself, with the position in that
 * adapter (no list headers counted) and no AdapterView. Items appended or cleared here go to the
 * wrapped adapter.
 */
public final class ChannelListAdapter extends ItemListAdapter implements View.OnClickListener {

  private final ItemListAdapter adapter;
  private AdapterView.OnItemClickListener listener;

  private ChannelListAdapter(ItemListAdapter adapter) {
    this.adapter = Preconditions.checkNotNull(adapter);
    // Relaying the wrapped adapter's notifications lets observers of this adapter see changes made
    // directly on the wrapped one.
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

  public static ChannelListAdapter wrap(Context context, ItemListAdapter adapter) {
    return new ChannelListAdapter(adapter);
  }

  public ItemListAdapter getAdapter() {
    return adapter;
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  protected void addAll(Iterable items) {
    adapter.appendAll(items);
  }

  @Override
  public void clear() {
    adapter.clear();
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
  public int getViewTypeCount() {
    return adapter.getViewTypeCount();
  }

  @Override
  public int getItemViewType(int position) {
    return adapter.getItemViewType(position);
  }

  @Override
  public boolean areAllItemsEnabled() {
    return adapter.areAllItemsEnabled();
  }

  @Override
  public boolean isEnabled(int position) {
    return adapter.isEnabled(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = adapter.getView(position, convertView, parent);
    // Disabled rows get neither a tag nor a click listener from this call.
    if (adapter.isEnabled(position)) {
      // Each getView call rewrites the tag, so a reused row reports the position it now shows.
      view.setTag(R.id.item_position, position);
      view.setOnClickListener(this);
    }
    return view;
  }

  /**
   * A tap on a row this adapter made.
   */
  @Override
  public void onClick(View view) {
    // Reads back the tag set in getView; a view without it is ignored.
    Integer position = (Integer) view.getTag(R.id.item_position);
    if (position != null && listener != null) {
      // The parent is passed as null, so the listener can't rely on the AdapterView argument; the
      // id comes from the wrapped adapter for that position.
      listener.onItemClick(null, view, position, getItemId(position));
    }
  }
}
