/*
 * Holds an advertisement's video id, title and duration as final public fields, each set once by
 * the constructor.
 */
package com.google.android.youtube.app.remote;

/**
 * The advertisement a screen is playing.
 */
public final class Advertisement {
    public final String videoId;
    public final String title;
    public final int duration;

    public Advertisement(String videoId, String title, int duration) {
        this.videoId = videoId;
        this.title = title;
        this.duration = duration;
    }
}
