package com.android.athome.picker;

import android.widget.SeekBar;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Slider listener for the selector's main volume bar. Mode 1 drives the selected output, mode 2
 * drives every unmuted member of the selected group, and mode 0 only changes the icon level.
 */
final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener
{
    final MediaOutputSelector selector;
    
    private float startProgress;
    private HashMap savedVolumes;

    private VolumeChangeListener(MediaOutputSelector mediaoutputselector)
    {
        selector = mediaoutputselector;
        savedVolumes = new HashMap();
    }

    VolumeChangeListener(MediaOutputSelector mediaoutputselector, byte byte0)
    {
    	this(mediaoutputselector);
    }

    @Override
    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
        selector.volumeLevelDrawable.setLevel(i);
        // Only user drags change volumes. Programmatic setProgress calls update just the icon
        // level.
        if(!flag || selector.volumeMode != 2 && selector.selectedOutput == null)
            return;
        if(selector.volumeMode == 1)
        {
            // Linear mapping. For example, progress 30 of max 100 gives volume 0.3.
            float f = (float)i / (float)seekbar.getMax();
            selector.selectedOutput.setVolume(f);
            selector.outputController.updateOutput(selector.selectedOutput);
        } else
        if(selector.volumeMode == 2)
        {
            MediaOutputGroup mediaoutputgroup = selector.getSelectedGroup();
            MediaOutput mediaoutput;
            float f1;
            // Scale each unmuted output's volume relative to where the drag started
            for(Iterator iterator = savedVolumes.entrySet().iterator(); iterator.hasNext(); mediaoutput.setVolume(f1))
            {
                java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                mediaoutput = (MediaOutput)entry.getKey();
                // Example with the drag started at 50 of 100 and a saved volume of 0.4. Progress
                // 75 gives 0.4 + 25 * 0.6 / 50 = 0.7, 100 gives 1.0, 25 gives 0.2 and 0 gives 0.
                // If the drag starts at 0, every output gets progress / max.
                if(startProgress != 0)
                    if((float)i >= startProgress && startProgress < (float)seekbar.getMax())
                        f1 = ((Float)entry.getValue()).floatValue() + (((float)i - startProgress) * (1.0F - ((Float)entry.getValue()).floatValue())) / ((float)seekbar.getMax() - startProgress);
                    else
                        f1 = (((float)i * ((Float)entry.getValue()).floatValue()) / startProgress);
                else
                    f1 = (float)i / (float)seekbar.getMax();
            }

            selector.updateGroupVolume(mediaoutputgroup);
            selector.outputController.updateGroup(mediaoutputgroup);
        }
        selector.updateVolumeViews();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar)
    {
        if(selector.volumeMode != 0)
        {
            if(selector.volumeMode == 2)
            {
                // The snapshot taken here is the base for every scaled value until the next drag
                // starts. Muted members are left out, so their volumes stay untouched.
                startProgress = seekbar.getProgress();
                MediaOutputGroup mediaoutputgroup = selector.getSelectedGroup();
                if(mediaoutputgroup == null)
                    throw new IllegalStateException("selected group is null in group volume mode.");
                savedVolumes.clear();
                MediaOutput mediaoutput;
                for(Iterator iterator = mediaoutputgroup.getMediaOutputs().iterator(); iterator.hasNext();)
                {
                    mediaoutput = (MediaOutput)iterator.next();
                    if(!mediaoutput.getIsMuted())
                        savedVolumes.put(mediaoutput, Float.valueOf(mediaoutput.getVolume()));
                }

            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
