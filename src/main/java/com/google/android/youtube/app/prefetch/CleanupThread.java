/*
 * Runs PrefetchManager.deleteStale on one directory in its own thread, so the recursive file walk
 * stays off the caller's thread.
 */
package com.google.android.youtube.app.prefetch;

import java.io.File;

final class CleanupThread extends Thread {

  final PrefetchManager manager;
  final String dir;

  CleanupThread(PrefetchManager manager, String dir) {
    this.manager = manager;
    this.dir = dir;
  }

  @Override
  public final void run() {
    this.manager.deleteStale(new File(this.dir));
  }
}
