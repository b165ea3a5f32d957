/*
 * Tracks two flags: start sets both started and running, while stop clears only running, so
 * started stays true after the first start.
 */
package com.google.android.youtube.app.honeycomb.phone;

public abstract class StateTracker
{

    public StateTracker()
    {
    }

    public final void stop()
    {
        running = false;
    }

    /**
     * Repeated calls leave both flags true and change nothing.
     */
    public final void start()
    {
        if (!started)
        {
            started = true;
        }
        if (!running)
        {
            running = true;
        }
    }

    private boolean started;
    private boolean running;
}
