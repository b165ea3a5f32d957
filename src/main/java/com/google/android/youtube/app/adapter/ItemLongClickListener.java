/*
 * Declares no methods; ColumnRowAdapter keeps one as its long-click listener field.
 */
package com.google.android.youtube.app.adapter;

public interface ItemLongClickListener {
}
