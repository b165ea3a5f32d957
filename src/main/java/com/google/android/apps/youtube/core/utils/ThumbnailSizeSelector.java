package com.google.android.apps.youtube.core.utils;

/**
 * Chooses the thumbnail size a thumbnail renderer loads, in place of a fixed size.
 */
public interface ThumbnailSizeSelector {
}
