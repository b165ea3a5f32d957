/*
 * Backs the popup menu's list with PopupItem objects, kept both in display order and in a map by
 * id, so rows can be shown by position and removed by id. AnchoredPopupMenu writes these fields
 * directly when inserting, and reads callbacks by position when a row is clicked. getView binds
 * each item's title, subtitle and icon into a recycled row, hiding whichever parts are empty.
 */
package com.google.android.youtube.app.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.android.youtube.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

final class PopupMenuAdapter extends BaseAdapter {

  final AnchoredPopupMenu popup;
  /**
   * Next id to hand out, starting at 1; AnchoredPopupMenu post-increments it on each insert, so
   * ids are never reused.
   */
  int nextId = 1;
  final ArrayList items = new ArrayList();
  /**
   * Holds the same items as the list; removeItemById updates both.
   */
  final Map itemsById = new HashMap();

  public PopupMenuAdapter(AnchoredPopupMenu popup) {
    this.popup = popup;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return items.get(position);
  }

  public PopupItemCallback getCallback(int position) {
    PopupItem item = (PopupItem) items.get(position);
    return item.callback;
  }

  @Override
  public long getItemId(int position) {
    PopupItem item = (PopupItem) items.get(position);
    // The item's Integer id becomes the row id reported to the list view.
    return item.id.intValue();
  }

  /**
   * An unknown id changes nothing, but the list is still notified.
   */
  public void removeItemById(Integer itemId) {
    PopupItem item = (PopupItem) itemsById.get(itemId);
    if (item != null) {
      items.remove(item);
      itemsById.remove(itemId);
    }
    this.notifyDataSetChanged();

  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PopupItemViewHolder holder = null;
    // A new row gets a view holder stored as its tag; a recycled row reuses it.
    if (convertView == null) {
      convertView = popup.inflater.inflate(R.layout.popup_menu_item, null);
      holder = new PopupItemViewHolder(this, convertView);
      convertView.setTag(holder);
    } else {
      holder = (PopupItemViewHolder) convertView.getTag();
    }

    PopupItem item = (PopupItem) items.get(position);
    // A null entry yields a null row view.
    if (item == null) {
      convertView = null;
    } else {
      if (holder.titleView != null) {
        if (!TextUtils.isEmpty(item.title)) {
          holder.titleView.setText(item.title);
          holder.titleView.setVisibility(View.VISIBLE);
        } else {
          holder.titleView.setText(null);
          holder.titleView.setVisibility(View.GONE);
        }
      }
      if (holder.subtitleView != null) {
        if (!TextUtils.isEmpty(item.subtitle)) {
          holder.subtitleView.setText(item.subtitle);
          holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
          holder.subtitleView.setText(null);
          holder.subtitleView.setVisibility(View.GONE);
        }
      }
      if (holder.iconView != null) {
        // Only a positive resource id shows an icon; otherwise the image is cleared and the view
        // hidden, so a recycled row never keeps an old icon.
        if (item.iconResId > 0) {
          holder.iconView.setImageResource(item.iconResId);
          holder.iconView.setVisibility(View.VISIBLE);
        } else {
          holder.iconView.setImageBitmap(null);
          holder.iconView.setVisibility(View.GONE);
        }
      }
    }

    return convertView;
  }
}
