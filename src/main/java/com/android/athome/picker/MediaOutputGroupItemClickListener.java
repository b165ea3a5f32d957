/*
 * Forwards a tap on a group list row to the selector's selectGroup, passing the bound GroupAdapter
 * and the item at the tapped position.
 */
package com.android.athome.picker;

import android.view.View;
import android.widget.AdapterView;

final class MediaOutputGroupItemClickListener
    implements AdapterView.OnItemClickListener
{
    final MediaOutputSelector selector;
    final GroupAdapter adapter;

    MediaOutputGroupItemClickListener(MediaOutputSelector selector, GroupAdapter adapter)
    {
        this.selector = selector;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
    	selector.selectGroup(adapter, adapter.getItem(position));
    }
}
