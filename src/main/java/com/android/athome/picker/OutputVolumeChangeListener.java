package com.android.athome.picker;

import android.graphics.drawable.LevelListDrawable;
import android.widget.SeekBar;

/**
 * The slider of one volume row: the icon follows the progress, and drags by the user go to the
 * adapter's VolumeListener as a volume from 0 to 1.
 */
final class OutputVolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
    final MediaOutputAdapter adapter;
    final MediaOutput output;
    final LevelListDrawable drawable;

    OutputVolumeChangeListener(MediaOutputAdapter adapter, MediaOutput output, LevelListDrawable drawable) {
        this.adapter = adapter;
        this.output = output;
        this.drawable = drawable;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        drawable.setLevel(progress);
        if (fromUser) {
            adapter.volumeListener.onVolumeChanged(output, (float) progress / seekBar.getMax());
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        adapter.volumeListener.onStartTrackingTouch(output);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        adapter.volumeListener.onStopTrackingTouch(output);
    }
}
