/*
 * Holds two fixed view id integer constants for other code to read.
 */
package com.android.athome.picker;

public final class IdRes
{
    public static final int firstIdRes = 0x7f09001c;
    public static final int secondIdRes = 0x7f090018;

    public IdRes()
    {
    }
}
