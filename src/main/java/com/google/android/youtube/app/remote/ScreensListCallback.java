package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.ytremote.model.CloudScreen;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps each loaded screen in a YouTubeTvScreen in storage order. No token or availability check
 * is made.
 */
final class ScreensListCallback extends ChainedCallback {

  final AsyncCallback callback;
  final ScreenManager manager3;

  ScreensListCallback(ScreenManager manager2, Void void1,
      AsyncCallback chain, AsyncCallback chainAdd) {
    super(manager2, null, chain);
    manager3 = manager2;
    callback = chainAdd;
    }

  @Override
  public final void onResult(Object obj, Object obj1) {
    List list = (List) obj1;
    ArrayList arraylist = new ArrayList();
    CloudScreen cloudscreen;
    for (Iterator iterator = list.iterator(); iterator.hasNext(); arraylist.add(new YouTubeTvScreen(cloudscreen))) {
      cloudscreen = (CloudScreen) iterator.next();
    }

    callback.onResult(null, arraylist);
  }
}
