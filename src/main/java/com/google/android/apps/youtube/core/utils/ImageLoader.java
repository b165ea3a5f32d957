package com.google.android.apps.youtube.core.utils;

/**
 * Loader of images that the activity card adapters hand to their thumbnail renderers.
 */
public interface ImageLoader {
}
