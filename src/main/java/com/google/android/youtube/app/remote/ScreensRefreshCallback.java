package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.LoungeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds the refresh result from the loaded screens: attaches lounge tokens, keeps only screens
 * found by the availability check, and adds the connected screen.
 */
final class ScreensRefreshCallback extends ChainedCallback {

  final ScreenManager manager2;
  final AsyncCallback callback;

  ScreensRefreshCallback(ScreenManager screenconnector, Void void1,
      AsyncCallback asynccallback1, AsyncCallback asynccallback2) {
    super(screenconnector, null, asynccallback1);
    manager2 = screenconnector;
    callback = asynccallback2;
	}

  @Override
  public final void onResult(Object obj, Object obj1) {
    List list = (List) obj1;
    // An empty stored list ends here with an empty result, and no token fetch or availability
    // check is made.
    if (list.isEmpty()) {
      callback.onResult(null, Collections.emptyList());
    } else {
      // With exactly one stored screen that equals the connected screen, the connected screen
      // object is passed to the callback at once.
      if (list.size() == 1 && manager2.remoteControl.getState() == RemoteControl.State.CONNECTED) {
        YouTubeTvScreen youtubetvscreen = manager2.remoteControl.getScreen();
        if (youtubetvscreen.hasScreen() && ((CloudScreen) list.get(0)).equals(youtubetvscreen)) {
          List list1 = new ArrayList();
          list1.add(manager2.remoteControl.getScreen());
          callback.onResult(null, list1);
          return;
        }
      }
      // Permanent screens need a lounge token; fetch the ones not cached yet.
      List list2 = new ArrayList();
      for (CloudScreen cloudscreen : (List<CloudScreen>) list) {
        if (cloudscreen.getAccessType() == CloudScreen.AccessType.PERMANENT
            && !manager2.loungeTokens.containsKey(cloudscreen.getScreenId())) {
          list2.add(cloudscreen.getScreenId());
        }
      }
      manager2.loungeTokens.putAll(manager2.loungeTokenStore.getLoungeTokens(list2));
      // Permanent screens without a lounge token are left out.
      List list3 = new ArrayList();
      for (CloudScreen cloudscreen1 : (List<CloudScreen>) list) {
        if (cloudscreen1.getAccessType() != CloudScreen.AccessType.PERMANENT) {
          list3.add(cloudscreen1);
        } else if (manager2.loungeTokens.containsKey(cloudscreen1.getScreenId())) {
          list3.add(cloudscreen1.withLoungeToken((LoungeToken) manager2.loungeTokens.get(cloudscreen1.getScreenId())));
        }
      }
      // Only the presence of a screen as a key in the availability map decides whether it is kept
      // here.
      Map map = manager2.screenAvailability.checkAvailability(list3);
      List list4 = new ArrayList();
      for (Iterator iterator2 = list3.iterator(); iterator2.hasNext();) {
        CloudScreen cloudscreen2 = (CloudScreen) iterator2.next();
        if (map.containsKey(cloudscreen2)) {
          list4.add(new YouTubeTvScreen(cloudscreen2));
        }
      }

      // The connected screen is always in the result, even if storage or the availability check
      // would have left it out.
      if (manager2.remoteControl.getState() == RemoteControl.State.CONNECTED
          && manager2.remoteControl.getScreen().hasScreen()
          && !list4.contains(manager2.remoteControl.getScreen())) {
        list4.add(manager2.remoteControl.getScreen());
      }
      callback.onResult(null, list4);
    }
  }
}
