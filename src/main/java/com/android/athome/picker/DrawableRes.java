/*
 * Holds three drawable ids; the adapter uses selectedDrawableId as the background of the
 * highlighted row.
 */
package com.android.athome.picker;

public final class DrawableRes
{
    public static final int defaultDrawableId = 0x7f0200db;
    public static final int secondDrawableId = 0x7f020147;
    public static final int selectedDrawableId = 0x7f0201c0;

    public DrawableRes()
    {
    }
}
