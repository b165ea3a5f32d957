/*
 * Decides whether a long click on a list item is consumed.
 */
package com.google.android.youtube.app.ui;

public interface ItemLongClickHandler {

    boolean shouldConsumeLongClick();
}
