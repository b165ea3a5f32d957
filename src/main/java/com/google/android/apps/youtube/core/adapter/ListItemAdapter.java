package com.google.android.apps.youtube.core.adapter;

/**
 * An {@link ItemAdapter} that keeps its items in a list, see {@link ItemListAdapter}.
 */
public interface ListItemAdapter extends ItemAdapter {
}
