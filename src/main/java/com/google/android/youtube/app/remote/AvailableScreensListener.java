/*
 * Applies a freshly loaded list of available TV screens to the monitor. The new list is compared
 * with monitor.availableScreens in order, so a change in size, contents or order counts as
 * different. On a difference, screens missing from the new list are removed and every listed
 * screen is passed to addScreen, with both steps made while holding the monitor's lock. Load
 * errors are only logged.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.L;
import com.google.android.apps.youtube.core.async.AsyncCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

final class AvailableScreensListener implements AsyncCallback {
    final YouTubeTvScreensMonitor monitor;

    private AvailableScreensListener(YouTubeTvScreensMonitor monitor) {
        this.monitor = monitor;
    }

    AvailableScreensListener(YouTubeTvScreensMonitor monitor, byte marker) {
        this(monitor);
    }

    @Override
    public final void onError(Object dummyRequest, Exception e) {
        L.error("Error loading available screens", e);
    }

    @Override
    public final void onResult(Object dummyRequest, Object result) {
        boolean sameScreens = false;
        List<YouTubeTvScreen> screens = (List) result;
        CopyOnWriteArrayList<YouTubeTvScreen> currentScreens = this.monitor.availableScreens;
        // Comparison is by position. A reordered but otherwise identical list still triggers the
        // update below.
        if (currentScreens.size() == screens.size()) {
            sameScreens = true;
            for (int i = 0; i < currentScreens.size(); i++) {
                if (!((YouTubeTvScreen) currentScreens.get(i)).equals(screens.get(i))) {
                    sameScreens = false;
                    break;
                }
            }
        }
        if (!sameScreens) {
            synchronized (this.monitor) {
                for (YouTubeTvScreen currentScreen : this.monitor.availableScreens) {
                    if (!screens.contains(currentScreen)) {
                        this.monitor.removeScreen(currentScreen);
                    }
                }
                for (YouTubeTvScreen nextScreen : screens) {
                    this.monitor.addScreen(nextScreen);
                }
            }
        }
    }

}
