package com.google.android.apps.youtube.core.utils;

/**
 * Picks items out of a collection.
 */
public interface Filter {

  boolean accept(Object item);
}
