/*
 * Holds a single fixed integer constant for other code to read.
 */
package com.android.athome.picker;

public final class IntegerRes
{
    public static final int integerValue = 0x7f0a0006;
}
