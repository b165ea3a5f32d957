/*
 * Calls invoke on a PlayerHost's client, but only when that client is set and the host reports a
 * connection; otherwise run does nothing.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.youtube.player.internal.RuntimeRemoteException;

final class CheckedInvokeRunnable
  implements Runnable
{
  final PlayerHost host;

  CheckedInvokeRunnable(PlayerHost playerHost) {
    this.host = playerHost;
  }

  @Override
  public final void run() {
    boolean conected = host.client != null && host.isConnected();
    if (!conected) {
      return;
    }
    try {
      host.client.invoke();
    }
    catch (RemoteException e) {
      // run cannot declare checked exceptions, so the remote failure is rewrapped as the unchecked
      // RuntimeRemoteException.
      throw new RuntimeRemoteException(e);
    }
  }
}
