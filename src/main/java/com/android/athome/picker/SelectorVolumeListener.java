/*
 * Applies volume and mute changes made on single output rows. Each change is written to the
 * output, pushed through the selector's output controller, and then the selector's volume views
 * are refreshed. Touch start and stop are only logged.
 */
package com.android.athome.picker;

import android.util.Log;

final class SelectorVolumeListener
    implements VolumeListener
{
	final MediaOutputSelector selector;

    SelectorVolumeListener(MediaOutputSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onVolumeChanged(MediaOutput output, float volume)
    {
        // The output is updated before updateOutput so the controller receives the new value.
        output.setVolume(volume);
        selector.outputController.updateOutput(output);
        selector.updateVolumeViews();
    }

    @Override
    public final void onMuteChanged(MediaOutput output, boolean muted)
    {
        output.setIsMuted(muted);
        selector.outputController.updateOutput(output);
        selector.updateVolumeViews();
    }

    @Override
    public final void onStartTrackingTouch(MediaOutput output)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnStartTrackingTouch:").append(output).toString());
    }

    @Override
    public final void onStopTrackingTouch(MediaOutput output)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnStopTrackingTouch:").append(output).toString());
    }
}
