/*
 * Forwards a tap on a group member row to the selector's selectOutput, passing the adapter bound
 * at construction and the MediaOutput at the tapped position. GroupAddedListener installs it on
 * the output list.
 */
package com.android.athome.picker;

import android.view.View;
import android.widget.AdapterView;

final class GroupMediaOutputItemClickListener
    implements AdapterView.OnItemClickListener
{
	final MediaOutputSelector selector;
    final MediaOutputAdapter adapter;

    GroupMediaOutputItemClickListener(MediaOutputSelector selector, MediaOutputAdapter adapter)
    {
        this.selector = selector;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
    	selector.selectOutput(adapter, (MediaOutput) adapter.getItem(position));
    }
}
