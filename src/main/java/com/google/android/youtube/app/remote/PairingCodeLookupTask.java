/*
 * Resolves a pairing code to a cloud screen on the executor without authorization or storage. It
 * reports the raw CloudScreen keyed by the code, or an error with no message when the resolver
 * returns null.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.PairingCode;

final class PairingCodeLookupTask implements Runnable {

  final ScreenManager manager;
  final PairingCode code;
  final AsyncCallback callback;

  PairingCodeLookupTask(ScreenManager manager, PairingCode code,
      AsyncCallback callback) {
    this.manager = manager;
    this.code = code;
    this.callback = callback;
    }

  @Override
  public final void run() {
    CloudScreen screen = manager.pairingCodeResolver.resolve(code);
    if (screen == null) {
      callback.onError(code, new Exception());
    } else {
      callback.onResult(code, screen);
    }
  }
}
