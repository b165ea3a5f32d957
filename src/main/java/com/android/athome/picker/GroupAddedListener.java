package com.android.athome.picker;

import android.util.Log;

import java.util.ArrayList;

/**
 * A null group is ignored. If an output adapter already exists for the type, the existing one is
 * kept and only a warning is logged.
 */
final class GroupAddedListener
    implements GroupCallback
{
    final MediaOutputSelector selector;

    GroupAddedListener(MediaOutputSelector mediaoutputselector)
    {
        selector = mediaoutputselector;
    }

    @Override
    public final void onGroupAdded(MediaOutputGroup mediaoutputgroup)
    {
        if(mediaoutputgroup != null)
        {
            int i = mediaoutputgroup.getType();
            if(selector.outputAdapters.containsKey(Integer.valueOf(i)))
            {
                Log.w("MediaOutputSelector", "AtHome receiver adapter already exists.");
            } else
            {
                GroupAdapter groupadapter = (GroupAdapter)selector.groupAdapters.get(Integer.valueOf(i));
                ArrayList arraylist = selector.getGroupOutputs(groupadapter);
                selector.viewModes.put(i, Integer.valueOf(1));
				final MediaOutputAdapter group_adapter = 
					new MediaOutputAdapter(selector.context, -1, i);
				// The mode is set before the group because setSelectedGroup invalidates rows only
				// in mode 1.
				group_adapter.setViewMode(1);
				group_adapter.setSelectedGroup(mediaoutputgroup);
				selector.outputAdapters.put(Integer.valueOf(i), group_adapter);
				selector.fillAdapter(group_adapter, arraylist);
				group_adapter.setAdapterView(selector.outputListView);
				// The list shows the new mode-1 adapter, and item clicks go to a listener tied to
				// it.
				selector.outputListView.setAdapter(group_adapter);
				selector.outputListView.setOnItemClickListener(new GroupMediaOutputItemClickListener(selector, group_adapter));
				selector.updateViews();
            }
        }
    }
}
