/*
 * Turns controls overlay events into calls on a remote IControlsOverlayService. Each listener
 * method checks the service field, makes one remote call with its argument unchanged, and rethrows
 * any RemoteException as an unchecked IllegalStateException. Once release() clears the field,
 * every event is ignored instead of being sent. The forwarder cannot be pointed at another
 * service, so reconnecting needs a new instance.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.apps.youtube.core.model.SubtitleTrack;
import com.google.android.apps.youtube.core.player.overlay.ControlsOverlayListener;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.api.service.remote.IControlsOverlayService;

final class OverlayServiceForwarder implements ControlsOverlayListener {
    /**
     * Set once in the constructor and cleared only by release(); every handler reads it before
     * calling.
     */
    private IControlsOverlayService service;

    public OverlayServiceForwarder(IControlsOverlayService service) {
        // checkNotNull is given the message "service cannot be null", so the field is meant to
        // start non-null, and release() is the only code here that sets it to null.
        this.service = Preconditions.checkNotNull(service, "service cannot be null");
    }

    /**
     * After this call every handler below does nothing, and no method here sets the field again.
     */
    public final void release() {
        this.service = null;
    }

    @Override
    public final void onPlay() {
        // After release() the field is null, so the event is dropped with no error.
        if (this.service != null) {
            try {
                this.service.play();
            } catch (RemoteException e) {
                // The listener methods do not declare RemoteException, so it is wrapped in an
                // unchecked IllegalStateException and reaches whoever raised the event.
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onPause() {
        if (this.service != null) {
            try {
                this.service.pause();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onReplay() {
        if (this.service != null) {
            try {
                this.service.replay();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onSeekTo(int percent) {
        if (this.service != null) {
            try {
                // The value is passed on unchanged; this class does no range check.
                this.service.seekTo(percent);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onNext() {
        if (this.service != null) {
            try {
                this.service.next();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onPrevious() {
        if (this.service != null) {
            try {
                this.service.previous();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onRetry() {
        if (this.service != null) {
            try {
                this.service.retry();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onShowControls() {
        if (this.service != null) {
            try {
                this.service.showControls();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onHideControls() {
        if (this.service != null) {
            try {
                this.service.hideControls();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onLogoClicked() {
        if (this.service != null) {
            try {
                this.service.logoClicked();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onToggleFullscreen(boolean fullscreen) {
        if (this.service != null) {
            try {
                // The toggle event goes to setFullscreen with the boolean as given.
                this.service.setFullscreen(fullscreen);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onScrubbingStart() {
        if (this.service != null) {
            try {
                this.service.scrubbingStart();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onScrubbingEnd() {
        if (this.service != null) {
            try {
                this.service.scrubbingEnd();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onSubtitleTrackSelected(SubtitleTrack subtitleTrack) {
        if (this.service != null) {
            try {
                // The track is forwarded as is; a null track is not checked here.
                this.service.selectSubtitleTrack(subtitleTrack);
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public final void onSubtitlesClicked() {
        if (this.service != null) {
            try {
                // Follows the same pattern as every other handler: nothing happens after
                // release(), and a failed remote call becomes an IllegalStateException.
                this.service.subtitlesClicked();
            } catch (RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
