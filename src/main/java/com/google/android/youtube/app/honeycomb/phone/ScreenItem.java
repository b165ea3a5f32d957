/*
 * List row model that wraps a YouTubeTvScreen; toString returns the screen name, and the
 * ArrayAdapter uses that as the row's text.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.app.remote.YouTubeTvScreen;

final class ScreenItem
{

    public ScreenItem(YouTubeTvScreen screen)
    {
        this.screen = screen;
    }

    @Override
    public final String toString()
    {
        return screen.getScreenName();
    }

    YouTubeTvScreen screen;
}
