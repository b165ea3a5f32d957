/*
 * Gathers the view ids looked up in the three row layouts as constants, in one place.
 */
package com.android.athome.picker;

import com.google.android.youtube.R;

/** The views MediaOutputAdapter looks up in its rows. */
final class PickerViewIds {
    static final int outputName = R.id.picker_output_name;
    static final int statusIcon = R.id.picker_status_icon;
    static final int statusText = R.id.picker_status_text;
    /**
     * Found only in the group member row used in mode 1.
     */
    static final int memberCheckBox = R.id.picker_member_check_box;
    /**
     * These last three ids belong to the volume row of mode 2.
     */
    static final int volumeOutputName = R.id.picker_volume_output_name;
    static final int volumeIcon = R.id.picker_row_volume_icon;
    static final int volumeSlider = R.id.picker_row_volume_slider;
}
