/*
 * Invokes the owner's secondaryCallback when run, but only if it is set and the owner reports it
 * is connected; otherwise the run does nothing.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.youtube.player.internal.RuntimeRemoteException;

final class SecondaryCallbackTask implements Runnable {
   final RemotePlayerClient owner;

   SecondaryCallbackTask(RemotePlayerClient owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      if(this.owner.secondaryCallback != null && this.owner.isConnected()) {
         try {
            this.owner.secondaryCallback.invoke();
         } catch (RemoteException e) {
            // run cannot declare checked exceptions, so a RemoteException is rethrown wrapped in
            // RuntimeRemoteException.
            throw new RuntimeRemoteException(e);
         }
      }

   }
}
