package com.google.android.youtube.api.service.remote;

/** The player service's side of IAnnotationOverlayClient: the ad overlay's events. */
public interface IAnnotationOverlayService extends IAdOverlayService {
}
