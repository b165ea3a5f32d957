/*
 * Binds one data item at a list position into a row's views and returns the view it filled.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

@Deprecated
public interface ItemRenderer {

  View render(int index, Object item);

}
