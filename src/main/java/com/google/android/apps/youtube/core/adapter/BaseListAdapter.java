/*
 * Each public mutator changes the list and then calls onItemsUpdated, whose default fires
 * notifyDataSetChanged, so bound list views refresh after each call. A subclass may override the
 * hook to see the full list. Item ids are just positions, so they shift when items are inserted or
 * removed.
 */
package com.google.android.apps.youtube.core.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a list of items, one per row, and tells observers of every change. Subclasses make the
 * row views. The protected add/insert/set methods change the list only; the public ones also
 * notify.
 */
public abstract class BaseListAdapter extends BaseAdapter implements ItemAdapter {

  private final List items = new ArrayList();

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  public final void append(Object item) {
    addItem(item);
    onItemsUpdated(items);
  }

  @Override
  public final void appendAll(Iterable items) {
    // Goes through the protected addAll hook and notifies once for the whole batch, not per item.
    addAll(items);
    // this.items, because the parameter shadows the field.
    onItemsUpdated(this.items);
  }

  public final void insert(int position, Object item) {
    insertItem(position, item);
    onItemsUpdated(items);
  }

  @Override
  public void clear() {
    items.clear();
    onItemsUpdated(items);
  }

  public void removeItem(Object item) {
    // Removes the first item equal by equals; nothing is notified when no item matches.
    if (items.remove(item)) {
      onItemsUpdated(items);
    }
  }

  /**
   * Unlike removeItem, this matches by reference, so an equal but distinct item is kept; only the
   * first match is removed.
   */
  public boolean removeItemByIdentity(Object item) {
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) == item) {
        items.remove(i);
        onItemsUpdated(items);
        return true;
      }
    }
    return false;
  }

  public void replaceItem(Object itemToReplace, Object replacementItem) {
    // Only the first equal item is replaced, and an absent one is ignored; setItemAt does the
    // notifying.
    int position = items.indexOf(itemToReplace);
    if (position >= 0) {
      setItemAt(position, replacementItem);
    }
  }

  protected void addAll(Iterable iterable) {
    for (Object item : iterable) {
      items.add(item);
    }
  }

  protected void addItem(Object item) {
    items.add(item);
  }

  protected void insertItem(int position, Object item) {
    items.add(position, item);
  }

  protected void setItemAt(int position, Object item) {
    items.set(position, item);
    onItemsUpdated(items);
  }

  /**
   * Called with all items after each change.
   */
  protected void onItemsUpdated(Iterable items) {
    notifyDataSetChanged();
  }
}
