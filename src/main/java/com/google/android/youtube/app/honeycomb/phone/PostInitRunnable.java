/*
 * Runnable that refreshes the YouTubeActivity's content and then clears its loading state.
 */
package com.google.android.youtube.app.honeycomb.phone;

final class PostInitRunnable
    implements Runnable
{

    PostInitRunnable(YouTubeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        YouTubeActivity.refreshContent(activity);
        // Loading is cleared only after the refresh call has returned.
        YouTubeActivity.setLoading(activity, false);
    }

    final YouTubeActivity activity;
}
