package com.google.android.apps.youtube.core.client;

/**
 * Hears the clients of the watch page; its events are the watch page's to define.
 */
public interface ClientListener {
}
