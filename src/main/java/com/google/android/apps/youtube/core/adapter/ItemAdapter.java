package com.google.android.apps.youtube.core.adapter;

import android.widget.ListAdapter;

/**
 * A list adapter whose rows are items that a paged controller fills page by page.
 */
public interface ItemAdapter extends ListAdapter, ItemSource, AdapterObservable {

  void appendAll(Iterable items);

  void clear();
}
