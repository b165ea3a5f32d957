package com.google.android.youtube.api.service.remote;

import android.os.IBinder;

import com.google.android.apps.youtube.core.player.overlay.AdOverlayListener;

/** The player service's side of {@link IAnnotationOverlayService}: the ad overlay's events. */
public class AnnotationOverlayServiceStub extends AdOverlayServiceStub {

  public AnnotationOverlayServiceStub(AdOverlayListener target) {
    super(target);
  }

  public static IAnnotationOverlayService asInterface(IBinder binder) {
    return binder == null ? null : new Proxy(binder);
  }
}
