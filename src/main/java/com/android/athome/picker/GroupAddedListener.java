/*
 * Reacts to a newly added group by building a member-mode adapter for the group's type and
 * installing it on the selector's output list. Null groups are ignored, and an adapter already
 * registered for the type is never replaced. It shares viewModes, outputAdapters, groupAdapters
 * and outputListView with the selector, and it ends with updateViews so the screen shows the new
 * mode.
 */
package com.android.athome.picker;

import android.util.Log;

import java.util.ArrayList;

final class GroupAddedListener
    implements GroupCallback
{
    final MediaOutputSelector selector;

    GroupAddedListener(MediaOutputSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onGroupAdded(MediaOutputGroup group)
    {
        if(group != null)
        {
            int type = group.getType();
            // Only one adapter is kept per type; for a type that already has one, a warning is
            // logged and nothing changes.
            if(selector.outputAdapters.containsKey(Integer.valueOf(type)))
            {
                Log.w("MediaOutputSelector", "AtHome receiver adapter already exists.");
            } else
            {
                GroupAdapter groupAdapter = selector.groupAdapters.get(Integer.valueOf(type));
                ArrayList outputs = selector.getGroupOutputs(groupAdapter);
                selector.viewModes.put(type, Integer.valueOf(1));
				final MediaOutputAdapter memberAdapter = 
					new MediaOutputAdapter(selector.context, -1, type);
				memberAdapter.setViewMode(1);
				memberAdapter.setSelectedGroup(group);
				selector.outputAdapters.put(Integer.valueOf(type), memberAdapter);
				selector.fillAdapter(memberAdapter, outputs);
				memberAdapter.setAdapterView(selector.outputListView);
				selector.outputListView.setAdapter(memberAdapter);
				selector.outputListView.setOnItemClickListener(new GroupMediaOutputItemClickListener(selector, memberAdapter));
				selector.updateViews();
            }
        }
    }
}
