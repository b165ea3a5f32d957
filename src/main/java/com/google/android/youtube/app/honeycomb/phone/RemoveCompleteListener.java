/*
 * Callback fired once a screen removal has succeeded, as RemoveScreenCallback does.
 */
package com.google.android.youtube.app.honeycomb.phone;

public interface RemoveCompleteListener
{

    public abstract void onRemoveComplete();
}
