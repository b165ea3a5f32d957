package com.google.android.apps.youtube.core.model;

/**
 * An ad (VAST) played before a video; the player reports it when the ad starts.
 */
public final class VastAd {
}
