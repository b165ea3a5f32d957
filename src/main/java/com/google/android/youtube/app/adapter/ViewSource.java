/*
 * Gives views by position and reports whether there are any.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

public interface ViewSource {

  public View getViewAt(int position);

  public boolean isEmpty();

}
