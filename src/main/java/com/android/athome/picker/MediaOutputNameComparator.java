/*
 * Orders MediaOutputs for display, first by the selector's isDefaultOutput test and then by name
 * through a locale-aware Collator.
 */
package com.android.athome.picker;

import java.text.Collator;
import java.util.Comparator;

final class MediaOutputNameComparator
    implements Comparator
{
    private final Collator collator;

    // Default outputs sort first, then outputs by name; unnamed outputs come before named ones
    @Override
    public final int compare(Object first, Object second)
    {
        MediaOutput firstOutput = (MediaOutput)first;
        MediaOutput secondOutput = (MediaOutput)second;
        // This branch handles a non-default first output. For example, "B" against a default
        // output gives 1, a null name against "A" gives -1, and two null names give 0.
        if(!MediaOutputSelector.isDefaultOutput(firstOutput))
        	if(MediaOutputSelector.isDefaultOutput(secondOutput))
        		return 1;
        	else if(firstOutput.getName() == null)
        	if(secondOutput.getName() != null)
                return -1;
            else
            	return 0;
        	else if(secondOutput.getName() == null)
        		return 1;
	
        else
        	return collator.compare(firstOutput.getName(), secondOutput.getName());
        // Reached only when the first output is a default one, so two default outputs tie at 0.
        if(MediaOutputSelector.isDefaultOutput(secondOutput))
        	return 0;
        else
        	return -1;
    }

    MediaOutputNameComparator()
    {
        collator = Collator.getInstance();
    }

}
