/*
 * Forwards every read and view call to a delegate list adapter and filters additions through a set
 * of items already added, so equal items appear once. The add and insert paths pass to the
 * delegate only items new to the set, and the removal paths update both. replaceItem and setItemAt
 * throw UnsupportedOperationException.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.apps.youtube.core.adapter.BaseListAdapter;
import com.google.android.apps.youtube.core.utils.Preconditions;

import java.util.HashSet;
import java.util.LinkedList;

/**
 * Wraps a regular adapter, excluding duplicate items from view.
 * 
 * The adapter methods that modify the adapter content ({@link #clear()},
 * {@link #addAll(Iterable)}, {@link #addItem(Object)},
 * {@link #insertItem(int, Object)}, {@link #removeItem(Object)}) are
 * overridden so that the {@link #addedItems} is updated accordingly.
 */
public final class UniqueItemAdapter extends BaseListAdapter {

  private final BaseListAdapter delegate;
  /**
   * Compared with equals and hashCode, so distinct objects with equal values count as duplicates.
   */
  private final HashSet addedItems;

  public UniqueItemAdapter(BaseListAdapter delegate) {
    this.delegate = Preconditions.checkNotNull(delegate);
    this.addedItems = new HashSet();
  }

  @Override
  public final int getCount() {
    return delegate.getCount();
  }

  @Override
  public final Object getItem(int position) {
    return delegate.getItem(position);
  }

  @Override
  public final long getItemId(int position) {
    return delegate.getItemId(position);
  }

  @Override
  public final void clear() {
    // The set and the delegate are both emptied, so items shown before can be added again.
    addedItems.clear();
    delegate.clear();
    notifyDataSetChanged();
  }

  @SuppressWarnings("unchecked")
  @Override
  protected final void addAll(Iterable iterable) {
    LinkedList unique = new LinkedList();
    // Duplicates within one batch are dropped too: adding [a, b, a] while b is already present
    // appends just [a].
    for (Object item : iterable) {
      if (!addedItems.contains(item)) {
        addedItems.add(item);
        unique.add(item);
      }
    }
    delegate.appendAll(unique);
  }

  @Override
  protected final void addItem(Object item) {
    // A single add follows the same rule; a duplicate is silently ignored.
    boolean added = !addedItems.contains(item);
    if (added) {
      addedItems.add(item);
      delegate.append(item);
    }
  }

  @Override
  protected final void insertItem(int position, Object item) {
    boolean added = !addedItems.contains(item);
    if (added) {
      addedItems.add(item);
      delegate.insert(position, item);
    }
  }

  @Override
  public final void removeItem(Object item) {
    // remove it even if it's not in the delegate
    addedItems.remove(item);
    delegate.removeItem(item);
    notifyDataSetChanged();
  }

  @Override
  public final boolean removeItemByIdentity(Object item) {
    boolean removed = false;
    // Matches by reference: an equal but different object is not removed, and the method returns
    // false.
    if (addedItems.contains(item)) {
      for (int i = 0; i < delegate.getCount(); i++) {
        if (delegate.getItem(i) == item) {
          delegate.removeItem(item);
          addedItems.remove(item);
          removed = true;
          notifyDataSetChanged();
          break;
        }
      }
    }
    return removed;
  }

  @Override
  public final void replaceItem(Object itemToReplace, Object replacementItem) {
    // Both replacement paths throw, so content changes go only through the add and remove methods
    // above.
    throw new UnsupportedOperationException();
  }

  @Override
  protected final void setItemAt(int position, Object item) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    return delegate.getView(position, convertView, parent);
  }

  @Override
  public final boolean isEmpty() {
    return delegate.isEmpty();
  }

  @Override
  public final boolean isEnabled(int position) {
    return delegate.isEnabled(position);
  }

  @Override
  public final boolean areAllItemsEnabled() {
    return delegate.areAllItemsEnabled();
  }

}
