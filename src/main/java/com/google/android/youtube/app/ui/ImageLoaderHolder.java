package com.google.android.youtube.app.ui;

/**
 * Gives the media item rows the loader for their images.
 */
public interface ImageLoaderHolder {
}
