/*
 * Reacts to the sign-in check that PrefetchService starts: on success it requests each enabled
 * source's video list, on cancel it deletes existing prefetches and stops, on error it only stops.
 */
package com.google.android.youtube.app.prefetch;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.HandlerCallback;
import com.google.android.apps.youtube.core.async.UserAuthCallback;
import com.google.android.apps.youtube.core.model.UserAuth;

final class PrefetchAuthCallback extends UserAuthCallback {

  final PrefetchService service;

  PrefetchAuthCallback(PrefetchService service) {
    this.service = service;
  }

  @Override
  protected final void handleSuccess(UserAuth auth) {
    L.e("User " + auth.account + " is signed in, requesting videos");
    // Two tasks are counted up front, one per source; a disabled source is finished at once with
    // onTaskFinished, so the counter still reaches zero after the enabled request returns.
    this.service.pendingRequests = 2;
    if (this.service.subscriptionsEnabled){
      this.service.client.requestSubscriptionVideos(auth, HandlerCallback.create(this.service.handler, new VideosCallback(this.service, Prefetch$Source.SUBSCRIPTION)));
    } else {
      this.service.onTaskFinished();
    }
    if (this.service.watchLaterEnabled) {
      this.service.client.requestWatchLaterVideos(auth, HandlerCallback.create(this.service.handler, new VideosCallback(this.service, Prefetch$Source.WATCH_LATER)));
    } else {
      this.service.onTaskFinished();
    }
  }

  @Override
  protected final void handleCancel() {
    L.e("Shutting down, no user is signed in");
    // With no signed-in user, the prefetched downloads on record are deleted before stopping.
    this.service.clearPrefetches();
    this.service.stopSelf();
  }

  @Override
  protected final void handleError(String username, Exception exception) {
    L.e("Shutting down, authetication failed");
    // Unlike the cancel path, an authentication error keeps existing prefetches.
    this.service.stopSelf();
  }
}
