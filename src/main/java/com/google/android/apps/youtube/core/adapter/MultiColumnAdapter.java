package com.google.android.apps.youtube.core.adapter;

import android.database.DataSetObserver;
import android.widget.BaseAdapter;

import com.google.android.apps.youtube.core.utils.Preconditions;

/**
 * Groups the items of a source into rows of columnCount items, the last row possibly shorter.
 * Changes announced by the observable are passed on to this adapter's observers. Subclasses make
 * the row views.
 */
public abstract class MultiColumnAdapter extends BaseAdapter {

  protected final ItemSource source;
  private final int columnCount;

  protected MultiColumnAdapter(ItemSource source, AdapterObservable observable, int columnCount) {
    this.source = Preconditions.checkNotNull(source);
    this.columnCount = columnCount;
    observable.registerDataSetObserver(new DataSetObserver() {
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

  public final int getColumnCount() {
    return columnCount;
  }

  @Override
  public int getCount() {
    return (source.getCount() + columnCount - 1) / columnCount;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  /**
   * Index of the row's first item.
   */
  public final int getRowStart(int row) {
    return row * columnCount;
  }

  /**
   * Index after the row's last item.
   */
  public final int getRowEnd(int row) {
    return Math.min((row + 1) * columnCount, source.getCount());
  }
}
