/*
 * Adapts the overlay-client binder calls to the ad overlay's names. Each final override of an
 * AnnotationOverlayClientStub method forwards straight to one abstract method that an embedding
 * app implements. Subclasses therefore implement only the ad-overlay methods, because the stub's
 * methods are final here.
 */
package com.google.android.youtube.api.jar.client;

import android.graphics.Bitmap;

import com.google.android.youtube.api.service.aidl.AdOverlayService;
import com.google.android.youtube.api.service.remote.IAnnotationOverlayService;

/**
 * The embedding app's side of the ad overlay: {@link IAnnotationOverlayClient}'s calls under the
 * ad overlay's names (the service's RemoteAdOverlay sends them the other way round).
 */
public abstract class AnnotationOverlayClientBase extends AnnotationOverlayClientStub {

  public abstract void attachService(AdOverlayService service);

  public abstract void setCallToActionText(String text, String acceptButton);

  public abstract void setCallToActionImage(Bitmap image);

  public abstract void setFeaturedVideoTitle(String title);

  public abstract void setFeaturedVideoImage(Bitmap image);

  public abstract void setFeaturedChannelImage(Bitmap image);

  public abstract void setOverlayFlag(boolean flag);

  public abstract void showBuffering();

  public abstract void hideBuffering();

  public abstract void showEndScreen();

  public abstract void hideEndScreen();

  public abstract void hideOverlay();

  public abstract void resetOverlay();

  @Override
  public final void setListener(IAnnotationOverlayService listener) {
    attachService(listener);
  }

  @Override
  public final void setTitleAndText(String title, String text) {
    setCallToActionText(title, text);
  }

  /**
   * The images map by position, not by name: setImage goes to the call-to-action image,
   * setFocusImage to the featured video image and setHoverImage to the featured channel image.
   */
  @Override public final void setImage(Bitmap bitmap) { setCallToActionImage(bitmap); }
  @Override public final void setLabel(String label) { setFeaturedVideoTitle(label); }
  @Override public final void setFocusImage(Bitmap bitmap) { setFeaturedVideoImage(bitmap); }
  @Override public final void setHoverImage(Bitmap bitmap) { setFeaturedChannelImage(bitmap); }
  @Override public final void setVisible(boolean visible) { setOverlayFlag(visible); }
  /**
   * start and stop switch buffering on and off, show and hide toggle the end screen, pause hides
   * the whole overlay, and dismiss resets it.
   */
  @Override public final void start() { showBuffering(); }
  @Override public final void stop() { hideBuffering(); }
  @Override public final void show() { showEndScreen(); }
  @Override public final void hide() { hideEndScreen(); }
  @Override public final void pause() { hideOverlay(); }
  @Override public final void dismiss() { resetOverlay(); }
}
