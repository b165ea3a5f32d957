package com.android.athome.picker;

/** Receives the volume and mute changes made on one output row. */
public interface VolumeListener {
    void onVolumeChanged(MediaOutput output, float volume);

    void onMuteChanged(MediaOutput output, boolean muted);

    void onStartTrackingTouch(MediaOutput output);

    void onStopTrackingTouch(MediaOutput output);
}
