package com.google.android.youtube.api.service.remote;

import com.google.android.youtube.api.service.aidl.AdOverlayService;

/** The player service's side of IAdOverlayClient: the ad overlay's events. */
public interface IAdOverlayService extends AdOverlayService {
}
