/*
 * Base for content pages shown inside a YouTubeActivity. Every lifecycle hook here does nothing
 * except onCreate, which marks the panel as initialized so hasContent starts reporting true. The
 * content view is a FrameLayout built on first request and sized to fill its parent. Subclasses
 * reach it and the owning activity through protected fields, and may override getTitle, which
 * returns null here.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.youtube.app.compat.SupportActionBar;
import com.google.android.youtube.app.ui.ContentPage;

public abstract class BaseScreenPanel
    implements ContentPage
{

    public BaseScreenPanel(YouTubeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration)
    {
    }

    /**
     * A subclass overriding this must call super, or hasContent stays false.
     */
    @Override
    public void onCreate(Bundle bundle)
    {
        initialized = true;
    }

    @Override
    public void onPrepareActionBar(SupportActionBar actionBar)
    {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onPause()
    {
    }

    @Override
    public void onStop()
    {
    }

    @Override
    public final View getContentView()
    {
        // Created lazily as a full-size container
        if (view == null)
        {
            // Reused on later calls.
            view = new FrameLayout(activity);
            view.setLayoutParams(new android.widget.FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public final boolean hasContent()
    {
        // False until onCreate has run, and never reset to false afterwards.
        return initialized;
    }

    protected final YouTubeActivity activity;
    private boolean initialized;
    /**
     * Null until getContentView first runs; because it is protected, a subclass that assigns it
     * changes what getContentView returns.
     */
    protected View view;
}
