/*
 * Lays out a wrapped source's items several to a row, each row a horizontal LinearLayout of
 * equal-width cells, and turns taps on cells back into source positions. getView tags each cell
 * with its position, onTouch copies that tag on press, and onClick or onLongClick consume the
 * copy, so the click listener hears the position of the cell actually touched.
 */
package com.google.android.youtube.app.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.apps.youtube.core.adapter.AdapterObservable;
import com.google.android.apps.youtube.core.adapter.ItemSource;
import com.google.android.apps.youtube.core.adapter.MultiColumnAdapter;
import com.google.android.apps.youtube.core.utils.PackageUtil;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;

public final class ColumnRowAdapter extends MultiColumnAdapter implements View.OnClickListener,
    View.OnLongClickListener, View.OnTouchListener {

  private final int columnCount;
  private final LayoutInflater inflater;
  private final int spacing;
  private final int tagOffset;

  private int bottomMargin;
  private int leftMargin;
  private ItemClickListener itemClickListener;
  private ItemLongClickListener itemLongClickListener;
  private int rightMargin;
  private int topMargin;

  private ColumnRowAdapter(ItemSource wrapped, LayoutInflater inflater, AdapterObservable observable,
      int columnCount, int spacing, int tagOffset) {
    super(wrapped, observable, columnCount);
    this.inflater = Preconditions.checkNotNull(inflater);
    this.tagOffset = 0;
    this.spacing = spacing;
    this.columnCount = columnCount;
  }

  public ColumnRowAdapter(ItemSource wrapped, LayoutInflater inflater, AdapterObservable observable,
      int columnCount, int spacing) {
    this(wrapped, inflater, observable, columnCount, spacing, 0);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Object getItem(int position) {
    return source.getItem(position);
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    LinearLayout rowView;
    if (convertView != null) {
      rowView = (LinearLayout) convertView;
    } else {
      rowView = (LinearLayout) inflater.inflate(R.layout.column_row, parent, false);
    }

    // Weight sum equals the column count and each cell has width 0 and weight 1, so a short row
    // leaves space free: with 3 columns and 2 items, the cells fill two thirds of the row.
    rowView.setWeightSum(getColumnCount());
    // The row's child views from its last binding are cached in a tag array, so each column slot
    // can hand its old view back to the source as convertView.
    View[] children = (View[]) rowView.getTag(R.id.row_children);
    if (children == null) {
      children = new View[getColumnCount()];
      rowView.setTag(R.id.row_children, children);
    }

    // Cells are detached before rebinding, because the source may return the very views cached in
    // children.
    rowView.removeAllViews();
    int leftIndex = getRowStart(position);
    // A row may hold fewer than columnCount items, so only itemCount slots are bound.
    int itemCount = getRowEnd(position) - leftIndex;

    for (int i = 0; i < itemCount; ++i) {
      View item = source.getView(leftIndex + i, children[i], rowView);

      LinearLayout.LayoutParams layoutParams =
          new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.weight = 1;
      // With left 16, spacing 8 and right 16 over 3 columns, the left margins are 16, 8, 8 and the
      // right margins 0, 0, 16; a short row never reaches index columnCount - 1 and gets no right
      // margin.
      layoutParams.leftMargin = (i == 0 ? leftMargin : spacing);
      layoutParams.topMargin = topMargin;
      layoutParams.rightMargin = (i == columnCount - 1 ? rightMargin : 0);
      layoutParams.bottomMargin = bottomMargin;
      item.setLayoutParams(layoutParams);

      // The stored position is the source index plus tagOffset; onTouch and onClick read it later.
      item.setTag(R.id.item_position, leftIndex + i + tagOffset);
      item.setOnTouchListener(this);
      item.setOnClickListener(this);
      if (itemLongClickListener != null) {
        item.setOnLongClickListener(this);
      }
      item.setFocusable(true);

      children[i] = item;
      rowView.addView(item);
    }

    return rowView;
  }

  public final void setOnItemClickListener(ItemClickListener listener) {
    itemClickListener = listener;
  }

  public final void setMargins(int left, int top, int right, int bottom) {
    leftMargin = left;
    topMargin = top;
    rightMargin = right;
    bottomMargin = bottom;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // Records the pressed cell's position so that the click which follows reports that cell.
        v.setTag(R.id.touched_position, v.getTag(R.id.item_position));
        break;
      case MotionEvent.ACTION_CANCEL:
        v.setTag(R.id.touched_position, null);
        // Intentionally no break here.

      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_MOVE:
      default:
        break;
    }
    // Returns false so the touch is not consumed and the view still raises its click and
    // long-click events.
    return false;
  }

  @Override
  public final void onClick(View v) {
    Object tag = v.getTag(R.id.touched_position);
    if (tag == null) {
      // Without a touch-down position, the click is ignored in touch mode
      // unless the device supports focus navigation.
      if (v.isInTouchMode() && !PackageUtil.supportsFocusNavigation(v.getContext())) {
        return;
      }
      // Falls back to the cell's own position tag.
      tag = v.getTag(R.id.item_position);
    }
    // Clearing the press marker stops a later click without a new press from reusing a stale
    // position.
    v.setTag(R.id.touched_position, null);
    if (itemClickListener != null) {
      ItemClickListener listener = itemClickListener;
      listener.onItemClick(((Integer) tag).intValue());
    }
  }

  @Override
  public final boolean onLongClick(View v) {
    Object tag = v.getTag(R.id.touched_position);
    if (tag != null) {
      v.setTag(R.id.touched_position, null);
      if (itemLongClickListener != null) {
        ItemLongClickListener listener = itemLongClickListener;
        ((Integer) tag).intValue();
      }
    }
    // Returning true consumes the long press, so no click follows it.
    return true;
  }

}
