package com.android.athome.picker;

import android.graphics.drawable.LevelListDrawable;
import android.view.View;
import android.widget.SeekBar;

/**
 * The icon of one volume row: a click toggles mute, shows the muted icon (level 101) or the
 * volume level again, and tells the adapter's VolumeListener.
 */
final class MuteClickListener implements View.OnClickListener {
    final MediaOutputAdapter adapter;
    final LevelListDrawable drawable;
    final SeekBar slider;
    final MediaOutput output;

    MuteClickListener(MediaOutputAdapter adapter, LevelListDrawable drawable, SeekBar slider, MediaOutput output) {
        this.adapter = adapter;
        this.drawable = drawable;
        this.slider = slider;
        this.output = output;
    }

    @Override
    public final void onClick(View view) {
        boolean muted = !output.getIsMuted();
        slider.setEnabled(!muted);
        drawable.setLevel(muted ? 101 : slider.getProgress());
        adapter.volumeListener.onMuteChanged(output, muted);
    }
}
