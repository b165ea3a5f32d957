package com.android.athome.picker;

/** Told when the controller has made a new group. */
interface GroupCallback {
    void onGroupAdded(MediaOutputGroup group);
}
