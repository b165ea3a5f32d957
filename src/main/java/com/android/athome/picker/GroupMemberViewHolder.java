/*
 * Bundles the four views of a group member row in final fields that the constructor sets once, so
 * the name, status and check box views are kept and passed together.
 */
package com.android.athome.picker;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of a group member row (mode 1). */
final class GroupMemberViewHolder {
    final TextView nameView;
    final ImageView statusIcon;
    final TextView statusView;
    final CheckBox checkBox;

    GroupMemberViewHolder(TextView nameView, ImageView statusIcon, TextView statusView, CheckBox checkBox) {
        this.nameView = nameView;
        this.statusIcon = statusIcon;
        this.statusView = statusView;
        this.checkBox = checkBox;
    }
}
