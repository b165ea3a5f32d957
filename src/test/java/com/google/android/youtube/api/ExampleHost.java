/*
 * Plays the embedding app for the player tests: builds the app's overlays and surfaces, then opens
 * a RemotePlayerClient that calls handOver once it is connected. handOver registers one client
 * binder for each service slot, each wrapped so that calls cross parcels as they would between
 * processes. The client classes turn each callback into a short string in events, which the tests
 * wait for and match. The service hands back a few objects (the live listener, the ad service, the
 * surface callbacks), which are kept in fields so tests can drive them directly.
 */
package com.google.android.youtube.api;

import static com.google.android.youtube.api.service.aidl.IApiPlayerService.AD;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.AD_CLIENT;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.CONTROLS;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.LIVE;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.PLAYER;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.PLAYER_SURFACE;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.SUBTITLES;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.SURFACE_HOLDER;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.SURFACE_TEXTURE;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.THUMBNAIL;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.VIDEO_SURFACE;
import static com.google.android.youtube.api.service.aidl.IApiPlayerService.WATERMARK;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.android.apps.youtube.core.model.SubtitleWindowSnapshot;
import com.google.android.apps.youtube.core.player.PlayerSurface;
import com.google.android.apps.youtube.core.player.overlay.DefaultAdOverlay;
import com.google.android.apps.youtube.core.player.overlay.DefaultBrandingOverlay;
import com.google.android.apps.youtube.core.player.overlay.DefaultControllerOverlay;
import com.google.android.apps.youtube.core.player.overlay.Overlay;
import com.google.android.apps.youtube.core.player.overlay.OverlayListener;
import com.google.android.youtube.api.jar.VideoSurface;
import com.google.android.youtube.api.jar.client.AdOverlayClientStub;
import com.google.android.youtube.api.jar.client.ApiPlayerClientStub;
import com.google.android.youtube.api.jar.client.EventOverlayProxy;
import com.google.android.youtube.api.jar.client.OverlayClientAdapter;
import com.google.android.youtube.api.jar.client.OverlayProxy;
import com.google.android.youtube.api.jar.client.PlayerCallbackAdapter;
import com.google.android.youtube.api.jar.client.PlayerOverlayController;
import com.google.android.youtube.api.jar.client.RemotePlayerClient;
import com.google.android.youtube.api.jar.client.SubtitlesOverlayClientStub;
import com.google.android.youtube.api.jar.client.SurfaceCallbackAdapter;
import com.google.android.youtube.api.jar.client.SurfaceHolderClientStub;
import com.google.android.youtube.api.jar.client.SurfaceTextureClientStub;
import com.google.android.youtube.api.jar.client.ThumbnailOverlayClientStub;
import com.google.android.youtube.api.service.aidl.IApiPlayerService;
import com.google.android.youtube.api.service.binder.SurfaceHolderCallback;
import com.google.android.youtube.api.service.binder.SurfaceTextureCallback;
import com.google.android.youtube.api.service.remote.IAdOverlayService;
import com.google.android.youtube.app.YouTubeApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The embedding app of the tests, doing what README's example does: binds the player service,
 * hands over its listener, overlay views and surfaces, and records in events what reaches them.
 */
final class ExampleHost {

  /**
   * Appended in arrival order; tests search it, match sequences in it and clear it.
   */
  final List<String> events = new ArrayList<String>();
  /**
   * The main-thread handler, shared by the client, the adapters and the holder.
   */
  final Handler ui = new Handler(Looper.getMainLooper());
  final RemotePlayerClient client;
  final DefaultControllerOverlay controls;
  final DefaultBrandingOverlay watermark;
  final DefaultAdOverlay ad;
  /**
   * Null until the service passes a listener to LiveOverlay.
   */
  OverlayListener liveListener;
  final PlayerSurface playerSurface;
  final SurfaceView holderView;
  IAdOverlayService adService;
  SurfaceHolderCallback holderCallback;
  SurfaceTextureCallback textureCallback;

  ExampleHost(YouTubeApplication context) {
    controls = new DefaultControllerOverlay(context);
    watermark = new DefaultBrandingOverlay(context);
    // The ad overlay draws into the controls' ad container, so its button is found in the
    // controls' view tree.
    ad = new DefaultAdOverlay(context, context.getAnalytics(), controls.getAdContainer());
    playerSurface = new PlayerSurface(context);
    holderView = new SurfaceView(context);
    // The second callback records "lost", which tests expect after an unexpected disconnect.
    client = new RemotePlayerClient(context, ui, this::handOver, () -> events.add("lost"));
  }

  /** Once connected: the app's binders, as another process sees them, then nothing more. */
  private void handOver() throws RemoteException {
    // client.service is read here, at connect time, when it is set.
    IApiPlayerService service = client.service;
    service.setClient(PLAYER, remote(new Listener()));
    service.setClient(CONTROLS, remote(new PlayerOverlayController(controls, ui)));
    service.setClient(WATERMARK, remote(new EventOverlayProxy(watermark, ui)));
    service.setClient(AD, remote(new OverlayProxy(ad, ui)));
    service.setClient(LIVE, remote(new OverlayClientAdapter(new LiveOverlay(), ui)));
    service.setClient(SUBTITLES, remote(new Subtitles()));
    service.setClient(THUMBNAIL, remote(new Thumbnail()));
    service.setClient(AD_CLIENT, remote(new AdClient()));
    service.setClient(PLAYER_SURFACE, remote(new PlayerCallbackAdapter(playerSurface, ui)));
    service.setClient(VIDEO_SURFACE, remote(new SurfaceCallbackAdapter(new Video(), ui)));
    service.setClient(SURFACE_HOLDER, remote(new Holder()));
    service.setClient(SURFACE_TEXTURE, remote(new Texture()));
    // Added only after all twelve clients are registered, so waiting for "connected" waits for
    // every one; a RemoteException from any slot leaves it out.
    events.add("connected");
  }

  /** binder as another process gets it: no local object, so each call goes through its parcels. */
  static IBinder remote(final IBinder binder) {
    // A plain Binder with no attached interface has no local object, so calls go through transact;
    // the wrapped binder's result and RemoteException pass through unchanged.
    return new Binder() {
      @Override
      protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
          throws RemoteException {
        return binder.transact(code, data, reply, flags);
      }
    };
  }

  private void event(String event) {
    events.add(event);
  }

  /**
   * Each callback becomes one event string in the format tests match, for example
   * onTimeChanged(1000, 5000) gives "time 1000/5000".
   */
  private final class Listener extends ApiPlayerClientStub {
    @Override public void onLoading() { event("loading"); }
    @Override public void onPlaying() { event("playing"); }
    @Override public void onPaused() { event("paused"); }
    @Override public void onStopped() { event("stopped"); }

    @Override
    public void onVideoLoaded(String id, String title, int duration, int start, boolean live,
        boolean hasNext) {
      // For example, "loaded aliPasta001 Ten minute tomato pasta 412000 0 false false".
      event("loaded " + id + " " + title + " " + duration + " " + start + " " + live + " "
          + hasNext);
    }

    @Override public void onVideoStarted() { event("started"); }
    @Override public void onVideoEnded() { event("ended"); }
    @Override public void onAdStarted() { event("ad"); }
    @Override public void onError(String reason) { event("error " + reason); }
    @Override public void onTimeChanged(int time, int end) { event("time " + time + "/" + end); }
    @Override public void onSeekTo(int time) { event("seek " + time); }
    @Override public void onPlaylistEnded() { event("playlist ended"); }
    @Override public void onVideoSizeChanged(int w, int h) { event("size " + w + "x" + h); }

    @Override
    public void onFullscreenChanged(boolean fullscreen, int orientation) {
      // The orientation is left out of the event.
      event("fullscreen " + fullscreen);
    }

    @Override public void onOrientationChanged(int orientation) { event("orientation"); }
    @Override public void onBuffering(boolean buffering) { event("buffering " + buffering); }
    @Override public void onPrevious() { event("previous"); }
    @Override public void onNext() { event("next"); }
    @Override public void onReleased() { event("released"); }
  }

  /**
   * Keeps the listener so a test can fire onOverlayEvent; of the state, only the live flag is
   * recorded.
   */
  private final class LiveOverlay implements Overlay {
    @Override public void setListener(OverlayListener listener) { liveListener = listener; }
    @Override public void setState(long time, boolean live, boolean edge) { event("live " + live); }
    @Override public void show() { event("live shown"); }
  }

  private final class Subtitles extends SubtitlesOverlayClientStub {
    @Override public void setWindows(List<SubtitleWindowSnapshot> windows) { event("windows"); }
    @Override public void show() { event("subtitles shown"); }
    @Override public void hide() { event("subtitles hidden"); }
    @Override public void setOpacity(int opacity) { event("subtitles opacity"); }
  }

  private final class Thumbnail extends ThumbnailOverlayClientStub {
    @Override public void show() { event("thumbnail shown"); }
    /**
     * A null bitmap gives "thumbnail none"; otherwise its size, such as "thumbnail 120x90".
     */
    @Override public void setThumbnail(Bitmap thumbnail) {
      event("thumbnail "
          + (thumbnail == null ? "none" : thumbnail.getWidth() + "x" + thumbnail.getHeight()));
    }
    @Override public void hide() { event("thumbnail hidden"); }
    @Override public void release() { event("thumbnail released"); }
  }

  private final class AdClient extends AdOverlayClientStub {
    /**
     * Kept so a test can call into the ad service, for example onPause.
     */
    @Override public void setCallback(IAdOverlayService callback) { adService = callback; }
    @Override public void dismiss() { event("ad dismissed"); }
    @Override
    public void showOverlay(String text, boolean learnMore, boolean skip, String page) {
      event("ad overlay " + text + " " + learnMore + " " + skip + " " + page);
    }

    @Override public void setVisible(boolean visible) { event("ad visible " + visible); }
    @Override public void setSize(int w, int h) { event("ad size " + w + "x" + h); }
    @Override public void setThumbnail(Bitmap bitmap) { event("ad thumbnail"); }
  }

  /**
   * Records the video surface's lifecycle and size as events.
   */
  private final class Video implements VideoSurface {
    @Override public void bindService() { event("video bound"); }
    @Override public void setVideoSize(int w, int h) { event("video size " + w + "x" + h); }
    @Override public void startSurface() { event("video started"); }
    @Override public void stopSurface() { event("video stopped"); }
  }

  /** The app's SurfaceView, lent to the service: its surface is handed over when created. */
  private final class Holder extends SurfaceHolderClientStub implements SurfaceHolder.Callback {
    @Override
    public void setCallback(SurfaceHolderCallback callback) {
      holderCallback = callback;
      holder().addCallback(this);
    }

    /**
     * Reads from the view's current holder on every call.
     */
    @Override public boolean isSurfaceValid() { return holder().getSurface().isValid(); }
    @Override public Rect getSurfaceFrame() { return holder().getSurfaceFrame(); }

    @Override
    public void setKeepScreenOn(boolean on) {
      // The change is posted to the main thread, so tests idle the main looper before checking it.
      ui.post(() -> holderView.setKeepScreenOn(on));
    }

    @Override public void setFixedSize(int width, int h) { holder().setFixedSize(width, h); }
    @Override public void setFormat(int format) { holder().setFormat(format); }
    /**
     * Only unregisters this callback; holderCallback keeps its value.
     */
    @Override public void release() { holder().removeCallback(this); }
    @Override public void setType(int type) { holder().setType(type); }

    private SurfaceHolder holder() {
      return holderView.getHolder();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
      send(holderCallback, holder);
    }

    /**
     * Size and format changes are not forwarded.
     */
    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
      send(holderCallback, null);
    }
  }

  private final class Texture extends SurfaceTextureClientStub {
    @Override
    public void setCallback(SurfaceTextureCallback callback) {
      // Kept so a test can pass a surface straight to the service.
      textureCallback = callback;
    }
  }

  /**
   * A null holder sends a null surface; a RemoteException is rethrown unchecked because the
   * SurfaceHolder.Callback methods that call this cannot throw checked exceptions.
   */
  private static void send(SurfaceHolderCallback callback, SurfaceHolder holder) {
    try {
      callback.setSurface(holder != null ? holder.getSurface() : null);
    } catch (RemoteException e) {
      throw new IllegalStateException(e);
    }
  }
}
