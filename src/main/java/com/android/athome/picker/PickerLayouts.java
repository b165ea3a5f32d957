package com.android.athome.picker;

import com.google.android.youtube.R;

/** The row layouts of MediaOutputAdapter, one per view mode. */
final class PickerLayouts {
    static final int outputItem = R.layout.picker_output_item;
    static final int groupMemberItem = R.layout.picker_group_member_item;
    static final int volumeItem = R.layout.picker_volume_item;
}
