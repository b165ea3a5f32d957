/*
 * Drives the selector's master volume slider. Every progress change sets the level of the
 * selector's volume drawable. A user drag in mode 1 sets the selected output's volume to progress
 * divided by max. In mode 2 it rescales each unmuted member of the selected group from volumes
 * saved when the touch began, so in that mode onStartTrackingTouch must run before the drag to
 * record the start position and those volumes.
 */
package com.android.athome.picker;

import android.widget.SeekBar;

import java.util.HashMap;
import java.util.Iterator;

final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener
{
    final MediaOutputSelector selector;
    
    /**
     * Slider progress when the current drag began, used as the pivot for group scaling.
     */
    private float startProgress;
    /**
     * Volumes of the group's unmuted outputs at the start of the drag, keyed by output; muted
     * outputs are left out, so a drag never changes them.
     */
    private HashMap savedVolumes;

    private VolumeChangeListener(MediaOutputSelector selector)
    {
        this.selector = selector;
        savedVolumes = new HashMap();
    }

    /**
     * The byte argument is ignored; this constructor only gives access to the private one.
     */
    VolumeChangeListener(MediaOutputSelector selector, byte byte0)
    {
    	this(selector);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        selector.volumeLevelDrawable.setLevel(progress);
        // Returns for programmatic changes, and outside group mode when no output is selected, so
        // mode 1 never writes to a null output.
        if(!fromUser || selector.volumeMode != 2 && selector.selectedOutput == null)
            return;
        if(selector.volumeMode == 1)
        {
            // For example, progress 30 with max 100 gives volume 0.3.
            float volume = (float)progress / (float)seekBar.getMax();
            selector.selectedOutput.setVolume(volume);
            selector.outputController.updateOutput(selector.selectedOutput);
        } else
        if(selector.volumeMode == 2)
        {
            MediaOutputGroup group = selector.getSelectedGroup();
            MediaOutput output;
            float volume;
            // Scale each unmuted output's volume relative to where the drag started
            for(Iterator iterator = savedVolumes.entrySet().iterator(); iterator.hasNext(); output.setVolume(volume))
            {
                // The update clause of the for header calls setVolume with the value computed in
                // this body.
                java.util.Map.Entry entry = (java.util.Map.Entry)iterator.next();
                output = (MediaOutput)entry.getKey();
                // With a start of 40, max 100 and a saved volume of 0.5: dragging up to 70 gives
                // 0.5 + 30 × 0.5 / 60 = 0.75, reaching 1 at 100. Dragging down to 20 gives 20 ×
                // 0.5 / 40 = 0.25, reaching 0 at 0. A start of 0 sets every output to progress
                // divided by max.
                if(startProgress != 0)
                    if((float)progress >= startProgress && startProgress < (float)seekBar.getMax())
                        volume = ((Float)entry.getValue()).floatValue() + (((float)progress - startProgress) * (1.0F - ((Float)entry.getValue()).floatValue())) / ((float)seekBar.getMax() - startProgress);
                    else
                        volume = (((float)progress * ((Float)entry.getValue()).floatValue()) / startProgress);
                else
                    volume = (float)progress / (float)seekBar.getMax();
            }

            // The group volume is recomputed from its members before the group is pushed to the
            // controller.
            selector.updateGroupVolume(group);
            selector.outputController.updateGroup(group);
        }
        selector.updateVolumeViews();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar)
    {
        if(selector.volumeMode != 0)
        {
            if(selector.volumeMode == 2)
            {
                // Recorded before the volumes so both describe the same starting point of the
                // drag.
                startProgress = seekBar.getProgress();
                MediaOutputGroup group = selector.getSelectedGroup();
                // Group mode without a selected group is treated as a state error rather than
                // ignored.
                if(group == null)
                    throw new IllegalStateException("selected group is null in group volume mode.");
                // Cleared on every drag so outputs that have since left the group or been muted
                // are not scaled.
                savedVolumes.clear();
                MediaOutput output;
                for(Iterator iterator = group.getMediaOutputs().iterator(); iterator.hasNext();)
                {
                    output = (MediaOutput)iterator.next();
                    if(!output.getIsMuted())
                        savedVolumes.put(output, Float.valueOf(output.getVolume()));
                }

            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
