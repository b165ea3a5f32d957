package com.google.android.youtube.app.adapter;

/**
 * Hears a tap on an item of a {@link ColumnRowAdapter}, by the item's position in its source.
 */
public interface ItemClickListener {

  void onItemClick(int position);
}
