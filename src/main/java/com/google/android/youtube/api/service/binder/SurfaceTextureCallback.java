package com.google.android.youtube.api.service.binder;

/**
 * The player service's side of the app's SurfaceTexture: given a surface on the texture while it
 * is available, and null after.
 */
public interface SurfaceTextureCallback extends SurfaceHolderCallback {
}
