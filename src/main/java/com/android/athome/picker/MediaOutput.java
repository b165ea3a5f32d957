package com.android.athome.picker;

import android.support.place.connector.ConnectorInfo;
import android.support.place.rpc.EndpointInfo;

/**
 * One output of the place (a screen), with its volume from 0 to 1 and its mute flag as the picker
 * shows and sets them. The controller keeps one instance per endpoint.
 */
public final class MediaOutput {
    final EndpointInfo endpoint;
    /** The screen's connector, which the app connects to when the screen is picked. */
    ConnectorInfo connector;
    private final String name;
    private final int type;
    private float volume;
    private boolean muted;

    MediaOutput(EndpointInfo endpoint, String name, int type) {
        this.endpoint = endpoint;
        this.name = name;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /** Null for the default (local) output, which has no endpoint. */
    public String getId() {
        return endpoint == null ? null : endpoint.toString();
    }

    /** Screens report no status line. */
    public String getStatus() {
        return null;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public boolean getIsMuted() {
        return muted;
    }

    public void setIsMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public String toString() {
        return name;
    }
}
