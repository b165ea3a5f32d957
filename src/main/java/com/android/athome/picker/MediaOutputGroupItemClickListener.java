package com.android.athome.picker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the clicked group through selectGroup. The item comes from the group adapter that backs
 * this list.
 */
final class MediaOutputGroupItemClickListener
    implements AdapterView.OnItemClickListener
{
    final MediaOutputSelector selector;
    final GroupAdapter adapter;

    MediaOutputGroupItemClickListener(MediaOutputSelector mediaoutputselector, GroupAdapter groupAdapter)
    {
        selector = mediaoutputselector;
        adapter = groupAdapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    	selector.selectGroup(adapter, (MediaOutputGroup) adapter.getItem(i));
    }
}
