/*
 * Receives the Channel a user picked from a list of channels.
 */
package com.google.android.youtube.app.ui;

import com.google.android.apps.youtube.core.model.Channel;

public interface OnChannelClickListener {

    void onChannelClick(Channel channel);

}
