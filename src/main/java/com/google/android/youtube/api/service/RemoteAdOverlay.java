/*
 * Passes each AdOverlay call the Director makes to the app's annotation overlay binder through
 * ApiPlayerService.send. If the app supplied no such binder, every call does nothing, and a call
 * that fails is dropped. Each method maps one ad action onto a differently named
 * IAnnotationOverlayClient method.
 */
package com.google.android.youtube.api.service;

import static com.google.android.youtube.api.service.ApiPlayerService.send;

import android.graphics.Bitmap;

import com.google.android.apps.youtube.core.player.overlay.AdOverlay;
import com.google.android.apps.youtube.core.player.overlay.AdOverlayListener;
import com.google.android.youtube.api.jar.client.IAnnotationOverlayClient;
import com.google.android.youtube.api.service.remote.AnnotationOverlayServiceStub;

/**
 * The player's ad overlay, drawn in the embedding app: its calls under IAnnotationOverlayClient's
 * names (AnnotationOverlayClientBase turns them back).
 */
final class RemoteAdOverlay implements AdOverlay {

  private final IAnnotationOverlayClient client;

  RemoteAdOverlay(IAnnotationOverlayClient client) {
    this.client = client;
  }

  /** listener hears the user's actions on a binder thread. */
  @Override
  public void setListener(AdOverlayListener listener) {
    // The listener is wrapped in a binder stub for the app to call back on. In ApiPlayerService
    // that listener is an AdListener, which posts to the main thread.
    send(client, c -> c.setListener(new AnnotationOverlayServiceStub(listener)));
  }

  @Override
  public void setCallToActionText(String text, String acceptButton) {
    // The call-to-action text and the accept button's label travel together in one call, text
    // first.
    send(client, c -> c.setTitleAndText(text, acceptButton));
  }

  @Override public void setCallToActionImage(Bitmap image) { send(client, c -> c.setImage(image)); }
  @Override
  public void setFeaturedVideoTitle(String title) {
    send(client, c -> c.setLabel(title));
  }

  @Override
  public void setFeaturedVideoImage(Bitmap image) {
    send(client, c -> c.setFocusImage(image));
  }

  @Override
  public void setFeaturedChannelImage(Bitmap image) {
    send(client, c -> c.setHoverImage(image));
  }

  /**
   * The overlay flag becomes the visibility of the app's overlay.
   */
  @Override public void setOverlayFlag(boolean flag) { send(client, c -> c.setVisible(flag)); }
  /**
   * Showing and hiding buffering map onto start and stop.
   */
  @Override public void showBuffering() { send(client, IAnnotationOverlayClient::start); }
  @Override public void hideBuffering() { send(client, IAnnotationOverlayClient::stop); }
  @Override public void showEndScreen() { send(client, IAnnotationOverlayClient::show); }
  @Override public void hidePanel() { send(client, IAnnotationOverlayClient::hide); }
  @Override public void hideOverlay() { send(client, IAnnotationOverlayClient::pause); }
  /**
   * reset maps onto dismiss, the same call onPlaybackReset sends to the ad overlay client.
   */
  @Override public void reset() { send(client, IAnnotationOverlayClient::dismiss); }
}
