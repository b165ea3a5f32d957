package com.android.athome.picker;

import android.view.View;

/**
 * Forwards a click on an output row, or on its member check box, to the adapter's AdapterView as
 * an item click at the row's position.
 */
final class OutputRowClickListener implements View.OnClickListener {
    final MediaOutputAdapter adapter;
    final View view;
    final int position;

    OutputRowClickListener(MediaOutputAdapter adapter, View view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClick(View clicked) {
        adapter.adapterView.performItemClick(view, position, adapter.getItemId(position));
    }
}
