package com.google.android.apps.youtube.core.utils;

/**
 * The app-wide helpers that the player and its video iterators are given.
 */
public final class Utilities {
}
