package com.android.athome.picker;

/**
 * Has no state or behavior, only a public no-argument constructor.
 */
public final class PickerHelper
{
    public PickerHelper()
    {
    }
}
