/*
 * Builds the menu callback for a given remote, so TvQueueMenuController works without knowing the
 * item type each list holds.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.app.remote.RemoteControl;

interface QueueCallbackFactory {

  public PopupItemCallback createCallback(RemoteControl remote);

}
