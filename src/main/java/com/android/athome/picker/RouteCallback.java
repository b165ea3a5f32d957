package com.android.athome.picker;

import android.util.Log;

import com.android.athome.picker.media.MediaRouteCallback;

/**
 * Only logs selection, unselection, addition, change and removal. Transfers and volume changes are
 * ignored, and the selector is never touched.
 */
final class RouteCallback extends MediaRouteCallback
{
    final MediaOutputSelector selector;

    RouteCallback(MediaOutputSelector mediaoutputselector)
    {
        selector = mediaoutputselector;
    }

    @Override
    public final void onRouteSelected(Object obj, int i, Object obj1)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnRouteSelected: ").append(obj1).toString());
    }

    @Override
    public final void onRouteUnselected(int i, Object obj)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnRouteUnSelected: ").append(obj).toString());
    }

    @Override
    public final void onRouteAdded(Object obj)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnRouteAdded: ").append(obj).toString());
    }

    @Override
    public final void onRouteChanged(Object obj)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnRouteChanged: ").append(obj).toString());
    }

    @Override
    public final void onRouteRemoved(Object obj)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnRouteRemoved: ").append(obj).toString());
    }

    @Override
    public final void onRouteTransferred(Object obj, Object obj1)
    {
    }

    @Override
    public final void onRouteVolumeChanged(Object obj, Object obj1)
    {
    }
}
