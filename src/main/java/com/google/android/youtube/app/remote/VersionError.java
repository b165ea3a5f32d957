package com.google.android.youtube.app.remote;

/**
 * Which side is too old when the app and a screen speak different protocol versions.
 */
public enum VersionError {
    SCREEN_OUTDATED, APP_OUTDATED
}
