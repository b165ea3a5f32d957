package com.google.android.youtube.app.remote;

/**
 * A {@link RemoteControlListener} that follows the current remote control for a watch page.
 */
public interface RemoteControlChangeListener extends RemoteControlListener {
}
