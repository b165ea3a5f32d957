package com.google.android.youtube.api.service.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The player service, as an embedding app binds it: the app hands over the binders of its
 * listener, overlays and surfaces (each optional), then loads a video. Times are in milliseconds.
 */
public interface IApiPlayerService extends IInterface {

  /** The names the app's binders are handed over under, and what each binder is. */
  String PLAYER = "player"; // IApiPlayerClient
  String CONTROLS = "controls"; // ControllerListenerBase
  String WATERMARK = "watermark"; // EventOverlayListenerBase
  String AD = "ad"; // IAnnotationOverlayClient
  String LIVE = "live"; // OverlayCallbackBase
  String SUBTITLES = "subtitles"; // SubtitlesOverlayClient
  String THUMBNAIL = "thumbnail"; // ThumbnailOverlayClient
  String AD_CLIENT = "ad_client"; // IAdOverlayClient
  String PLAYER_SURFACE = "player_surface"; // PlayerCallbackBase
  String VIDEO_SURFACE = "video_surface"; // SurfaceCallbackBase
  String SURFACE_HOLDER = "surface_holder"; // SurfaceHolderClient
  String SURFACE_TEXTURE = "surface_texture"; // SurfaceTextureClient

  /** Hands over a binder; the player is made, with what the app handed over, at the first load. */
  void setClient(String name, IBinder binder) throws RemoteException;

  void load(String videoId, int startTime) throws RemoteException;

  void play() throws RemoteException;

  void pause() throws RemoteException;
}
