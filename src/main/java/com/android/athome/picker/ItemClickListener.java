/*
 * Turns a plain click on a row view into an item click on the group adapter's AdapterView, so the
 * list's OnItemClickListener handles it with this row's position and id.
 */
package com.android.athome.picker;

import android.view.View;

final class ItemClickListener implements View.OnClickListener
{
	final GroupAdapter adapter;
    final View view;
    final int position;

    ItemClickListener(GroupAdapter groupAdapter, View rowView, int rowPosition)
    {
    	adapter = groupAdapter;
        view = rowView;
        position = rowPosition;
    }

    @Override
    public final void onClick(View clicked)
    {
    	adapter.adapterView.performItemClick(view, position, adapter.getItemId(position));
    }
}
