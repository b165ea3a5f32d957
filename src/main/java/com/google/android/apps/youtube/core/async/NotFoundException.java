package com.google.android.apps.youtube.core.async;

/**
 * Signals that no value exists for a request.
 */
public class NotFoundException extends Exception {
}
