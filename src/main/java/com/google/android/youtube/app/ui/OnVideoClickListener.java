/*
 * Callback receiving a tapped video together with its list position.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.model.Video;

public abstract interface OnVideoClickListener
{
    public abstract void onVideoClicked(Video video, int position);
}
