/*
 * Invokes the owner's primaryCallback when run, but only if one is set and the owner reports it is
 * connected; otherwise the run does nothing.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.youtube.player.internal.RuntimeRemoteException;

final class PrimaryCallbackTask implements Runnable {
   final RemotePlayerClient owner;

   PrimaryCallbackTask(RemotePlayerClient owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if(this.owner.primaryCallback != null && this.owner.isConnected()) {
         try {
            this.owner.primaryCallback.invoke();
         } catch (RemoteException e) {
            // run cannot throw a checked exception, so a RemoteException is rethrown wrapped in
            // RuntimeRemoteException.
            throw new RuntimeRemoteException(e);
         }
      }

   }
}
