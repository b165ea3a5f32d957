/*
 * Entry point for pairing, adding, renaming, fetching and listing YouTube TV screens. Each public
 * operation except the pairing-code lookup first asks the UserAuthorizer for credentials through a
 * callback object. That callback queues a Runnable on the shared executor, which reads or writes
 * screenStorage and then calls the caller's AsyncCallback. Callbacks and tasks reach the executor,
 * storage, resolver, availability checker, lounge-token client, token cache and remote control
 * through this object's package-visible fields. A cancelled authorization falls back to the
 * signed-out account, so screens are kept even without signing in.
 */
package com.google.android.youtube.app.remote;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.apps.youtube.core.async.UserAuthorizer;
import com.google.android.apps.youtube.core.model.UserAuth;
import com.google.android.apps.youtube.core.utils.Preconditions;
import com.google.android.youtube.R;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.PairingCode;
import com.google.android.ytremote.model.ScreenId;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ScreenManager implements ScreenConnector {

  // Account under which screens are stored while no user is signed in.
  static final UserAuth signedOutUser = new UserAuth("SIGNED_OUT_USER", "");

  final Executor executor;
  final com.google.android.ytremote.backend.impl.ScreenAvailabilityChecker screenAvailability;
  final com.google.android.ytremote.backend.impl.PairingCodeResolver pairingCodeResolver;
  final com.google.android.ytremote.backend.logic.ScreenStorage screenStorage;
  final com.google.android.ytremote.backend.impl.LoungeTokenClient loungeTokenStore;
  /**
   * Cache from screen id to lounge token, filled by ScreensRefreshCallback and kept for the life
   * of this manager. It is a plain HashMap, and the refresh path writes it from executor threads.
   */
  final Map loungeTokens;
  final YouTubeTvRemoteControl remoteControl;
  private final Resources resources;
  private final UserAuthorizer userAuthorizer;

  public ScreenManager(Executor executor, SharedPreferences sharedPreferences,
      Resources resources, YouTubeTvRemoteControl youTubeTvRemoteControl,
      UserAuthorizer userAuthorizer, boolean useCloudScreens) {
    // Null arguments fail here, at construction, rather than later on the executor.
    // sharedPreferences is checked but not kept as a field; only the chosen storage receives it.
    this.executor = Preconditions.checkNotNull(executor);
    Preconditions.checkNotNull(sharedPreferences);
    this.resources = Preconditions.checkNotNull(resources);
    this.remoteControl =
        (YouTubeTvRemoteControl) Preconditions.checkNotNull(youTubeTvRemoteControl,
            "youTubeTvRemoteControl can not be null");
    this.userAuthorizer = Preconditions.checkNotNull(userAuthorizer);
    this.pairingCodeResolver = new com.google.android.ytremote.backend.impl.PairingCodeResolver();
    this.loungeTokenStore = new com.google.android.ytremote.backend.impl.LoungeTokenClient();
    this.screenAvailability = new com.google.android.ytremote.backend.impl.ScreenAvailabilityChecker();
    this.loungeTokens = new HashMap();

    // useCloudScreens picks cloud-backed storage over local storage. Cloud storage also takes
    // remote-control state loaded from the same preferences.
    if (useCloudScreens) {
      this.screenStorage = new com.google.android.ytremote.backend.impl.CloudScreenStorage(sharedPreferences,
          YouTubeTvRemoteControl.loadFromPreferences(sharedPreferences));
    } else {
      this.screenStorage = new com.google.android.ytremote.backend.impl.LocalScreenStorage(sharedPreferences);
    }
  }

  @Override
  public final void pairScreen(String name, PairingCode pairingCode, AsyncCallback callback) {
    userAuthorizer.authorize(new PairScreenCallback(this, name, pairingCode, callback, (byte) 0));
  }

  @Override
  public final void refreshScreens(AsyncCallback callback) {
    // Refresh and list both go through loadScreens, and the wrapper decides what becomes of the
    // loaded list. The caller's callback serves for both errors and results.
    loadScreens(new ScreensRefreshCallback(this, null, callback, callback));
  }

  @Override
  public final void getScreens(AsyncCallback callback) {
    loadScreens(new ScreensListCallback(this, null, callback, callback));
  }

  @Override
  public final void renameScreen(ScreenId screenId, String name, AsyncCallback callback) {
    userAuthorizer.authorize(new RenameScreenCallback(this, screenId, name, callback));
  }

  @Override
  public final void getScreen(ScreenId screenId, AsyncCallback callback) {
    userAuthorizer.authorize(new GetScreenCallback(this, screenId, callback));
  }

  /**
   * Counts up from 1 and returns the first formatted default name that no screen in the list
   * carries. For example, if the names for 1 and 2 are taken, it returns the name for 3. The loop
   * ends only when a free name is found.
   */
  String generateUniqueName(List screens) {
    String defaultName;
    for (int i = 1;; i++) {
      defaultName = resources.getString(R.string.default_screen_name, i);
      if (com.google.android.ytremote.backend.impl.ScreenFinder.findByName(screens, defaultName) == null) {
        return defaultName;
      }
    }
  }

  private void loadScreens(AsyncCallback callback) {
    userAuthorizer.authorize(new LoadScreensCallback(this, callback));
  }

  @Override
  public final void getScreenByPairingCode(PairingCode pairingCode, AsyncCallback callback) {
    // Skips authorization and storage entirely; the lookup is queued straight on the executor.
    executor.execute(new PairingCodeLookupTask(this, pairingCode, callback));
  }

  @Override
  public final void addScreen(CloudScreen screen, AsyncCallback callback) {
    userAuthorizer.authorize(new AddScreenCallback(this, screen, callback, (byte) 0));
  }
}
