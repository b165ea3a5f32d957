/*
 * Holds one fixed layout id constant for other code to read.
 */
package com.android.athome.picker;

public final class LayoutRes
{
    public static final int layoutId = 0x7f0c0008;
}
