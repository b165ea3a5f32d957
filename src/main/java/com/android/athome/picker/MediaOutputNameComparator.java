package com.android.athome.picker;

import java.text.Collator;
import java.util.Comparator;

final class MediaOutputNameComparator
    implements Comparator
{
    private final Collator collator;

    // Default outputs sort first, then outputs by name; unnamed outputs come before named ones
    @Override
    public final int compare(Object obj, Object obj1)
    {
        MediaOutput mediaoutput = (MediaOutput)obj;
        MediaOutput mediaoutput1 = (MediaOutput)obj1;
        if(!MediaOutputSelector.isDefaultOutput(mediaoutput))
        	if(MediaOutputSelector.isDefaultOutput(mediaoutput1))
        		return 1;
        	else if(mediaoutput.getName() == null)
        	if(mediaoutput1.getName() != null)
                return -1;
            else
            	return 0;
        	else if(mediaoutput1.getName() == null)
        		return 1;
	
        else
        	return collator.compare(mediaoutput.getName(), mediaoutput1.getName());
        // Reached only when the first output is a default output. Two default outputs compare as
        // equal.
        if(MediaOutputSelector.isDefaultOutput(mediaoutput1))
        	return 0;
        else
        	return -1;
    }

    MediaOutputNameComparator()
    {
        // The collator follows the default locale at construction, so names sort by that locale's
        // rules rather than by character codes.
        collator = Collator.getInstance();
    }

}
