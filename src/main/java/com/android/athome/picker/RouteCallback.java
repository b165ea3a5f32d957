/*
 * Receives route events for the selector and only logs them. Selection, unselection, addition,
 * change and removal each write the route's string form to the debug log under the selector's tag.
 * Transfer and volume change do nothing. None of these handlers change the picker's state or call
 * into the selector.
 */
package com.android.athome.picker;

import android.util.Log;

import com.android.athome.picker.media.MediaRouteCallback;

final class RouteCallback extends MediaRouteCallback
{
    final MediaOutputSelector selector;

    RouteCallback(MediaOutputSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public final void onRouteSelected(Object router, int type, Object route)
    {
        // The route is appended through StringBuilder, so a null route is logged as "null".
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnRouteSelected: ").append(route).toString());
    }

    @Override
    public final void onRouteUnselected(int type, Object route)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnRouteUnSelected: ").append(route).toString());
    }

    @Override
    public final void onRouteAdded(Object route)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnRouteAdded: ").append(route).toString());
    }

    @Override
    public final void onRouteChanged(Object route)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnRouteChanged: ").append(route).toString());
    }

    @Override
    public final void onRouteRemoved(Object route)
    {
        Log.d("MediaOutputSelector", (new StringBuilder()).append("OnRouteRemoved: ").append(route).toString());
    }

    @Override
    public final void onRouteTransferred(Object from, Object to)
    {
    }

    @Override
    public final void onRouteVolumeChanged(Object router, Object route)
    {
    }
}
