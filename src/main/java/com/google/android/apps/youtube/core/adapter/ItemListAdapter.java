package com.google.android.apps.youtube.core.adapter;

import com.google.android.apps.youtube.core.utils.Filter;

/**
 * A {@link BaseListAdapter} whose items can also be removed by a filter.
 */
public abstract class ItemListAdapter extends BaseListAdapter implements ListItemAdapter {

  /**
   * Removes every item the filter accepts.
   */
  public final void removeMatching(Filter filter) {
    for (int i = super.getCount() - 1; i >= 0; i--) {
      Object item = super.getItem(i);
      if (filter.accept(item)) {
        removeItemByIdentity(item);
      }
    }
  }
}
