package com.android.athome.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

/** The views of a volume row (mode 2). The row has no status views, so those two are null. */
final class VolumeViewHolder {
    final ImageView volumeIcon;
    final SeekBar volumeSlider;
    final TextView nameView;

    VolumeViewHolder(ImageView volumeIcon, SeekBar volumeSlider, TextView nameView, View statusIcon, View statusView) {
        this.volumeIcon = volumeIcon;
        this.volumeSlider = volumeSlider;
        this.nameView = nameView;
    }
}
