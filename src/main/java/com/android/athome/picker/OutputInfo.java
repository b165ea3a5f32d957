/*
 * Holds an output's name, volume and mute state, which the getters expose and no method here
 * changes after construction.
 */
package com.android.athome.picker;

public final class OutputInfo
{
    private String name;

    private float volume;

    private boolean muted;

    private int flags;

    public OutputInfo(String name, float volume, boolean muted)
    {
        // Every public construction goes through the private constructor with a flags value of 0.
        this(name, volume, muted, 0);
    }

    private OutputInfo(String name, float volume, boolean muted, int flags)
    {
        this.name = name;
        this.volume = volume;
        this.muted = muted;
        // The flags argument is not stored; flags always start at 0
        this.flags = 0;
    }

    public final String getName()
    {
        return name;
    }

    public final float getVolume()
    {
        return volume;
    }

    public final boolean isMuted()
    {
        return muted;
    }
}
