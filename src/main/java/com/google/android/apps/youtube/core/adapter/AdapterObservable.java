package com.google.android.apps.youtube.core.adapter;

import android.database.DataSetObserver;

/**
 * Tells registered observers when its data changes, as an Adapter does.
 */
public interface AdapterObservable {

  void registerDataSetObserver(DataSetObserver observer);

  void unregisterDataSetObserver(DataSetObserver observer);
}
