/*
 * Holds a hasPrevious value so that a later run() passes it to setHasPrevious on the owner's
 * controller field.
 */
package com.google.android.youtube.api.jar.client;

final class HasPreviousUpdater implements Runnable {
    final boolean hasPrevious;
    final PlayerOverlayController owner;

    HasPreviousUpdater(PlayerOverlayController owner, boolean hasPrevious) {
        this.owner = owner;
        this.hasPrevious = hasPrevious;
    }

    @Override
    public final void run() {
        this.owner.controller.setHasPrevious(this.hasPrevious);
    }
}
