package com.android.athome.picker.media;

/**
 * Told about the routes of a media router: selection, addition, change, removal, transfer and
 * volume. The router and route types are left open (Object).
 */
public abstract class MediaRouteCallback {
    public abstract void onRouteSelected(Object router, int type, Object route);

    public abstract void onRouteUnselected(int type, Object route);

    public abstract void onRouteAdded(Object route);

    public abstract void onRouteChanged(Object route);

    public abstract void onRouteRemoved(Object route);

    public abstract void onRouteTransferred(Object from, Object to);

    public abstract void onRouteVolumeChanged(Object router, Object route);
}
