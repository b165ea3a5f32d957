/*
 * Callback that receives a single Rect through onRectReady once a rectangle is ready.
 */
package com.google.android.youtube.app.ui;

import android.graphics.Rect;

public interface AnchorRectListener {

  void onRectReady(Rect rect);

}
