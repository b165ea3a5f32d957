package com.google.android.youtube.api.service.aidl;

import com.google.android.youtube.api.service.remote.IControlsOverlayService;

/** The player service's side of the controls overlay, as the controls client is given it. */
public interface ControllerOverlayListener extends IControlsOverlayService {
}
