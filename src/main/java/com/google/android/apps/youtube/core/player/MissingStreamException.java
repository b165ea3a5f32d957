package com.google.android.apps.youtube.core.player;

/**
 * A video has no stream in a supported format.
 */
public final class MissingStreamException extends Exception {
}
