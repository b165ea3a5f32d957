/*
 * Holds one fixed integer constant for other code to read.
 */
package com.android.athome.picker;

public final class ConfigValues
{
    public static final int configValue = 0x7f01000e;
}
