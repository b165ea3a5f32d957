package com.android.athome.picker;

import android.view.View;
import android.widget.AdapterView;

/**
 * Selects the clicked output through selectOutput. The item comes from this adapter, so positions
 * must match the list it backs.
 */
final class GroupMediaOutputItemClickListener
    implements AdapterView.OnItemClickListener
{
	final MediaOutputSelector selector;
    final MediaOutputAdapter adapter;

    GroupMediaOutputItemClickListener(MediaOutputSelector mediaoutputselector, MediaOutputAdapter mediaoutputadapter)
    {
        selector = mediaoutputselector;
        adapter = mediaoutputadapter;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
    	selector.selectOutput(adapter, (MediaOutput) adapter.getItem(i));
    }
}
