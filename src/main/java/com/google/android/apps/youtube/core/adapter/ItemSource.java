package com.google.android.apps.youtube.core.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Items with a view for each, e.g. for {@link MultiColumnAdapter} to lay out several per row.
 */
public interface ItemSource {

  int getCount();

  Object getItem(int position);

  View getView(int position, View convertView, ViewGroup parent);
}
