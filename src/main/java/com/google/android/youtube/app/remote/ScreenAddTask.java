/*
 * Records a DIAL device with its screen name in shared preferences, then reports the device and
 * screen to the callback. It first reloads the stored lists into the monitor, then appends the
 * device's SSDP id, keeps at most ten ids by dropping the oldest first, and writes the ids and
 * their names back as two parallel comma-joined strings.
 */
package com.google.android.youtube.app.remote;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.app.compat.PreferencesCompat;
import com.google.android.ytremote.model.SsdpId;

import java.util.Iterator;

final class ScreenAddTask implements Runnable {

    private final AsyncCallback callback;
    final YouTubeTvScreensMonitor monitor;
    private final YouTubeTvScreen screen;
    private final YouTubeTvScreen device;

    public ScreenAddTask(YouTubeTvScreensMonitor monitor, YouTubeTvScreen device, YouTubeTvScreen screen, AsyncCallback callback) {
        this.monitor = monitor;
        this.device = device;
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Reloading before modifying means the write below starts from the stored lists, not from
        // possibly stale in-memory copies.
        monitor.loadDialDevices(monitor.preferences);
        monitor.dialDeviceNames.put(device.getDevice().getSsdpId(), screen.getScreenName());
        monitor.dialDeviceIds.add(device.getDevice().getSsdpId());
        // Only the ten most recent devices are remembered
        while (monitor.dialDeviceIds.size() > 10) {
            // Removes from the front, where the oldest entries sit. Example: an eleventh id
            // removes index 0, leaving the ten most recent.
            monitor.dialDeviceIds.remove(0);
        }
        StringBuilder idsBuilder = new StringBuilder();
        StringBuilder namesBuilder = new StringBuilder();
        Iterator<SsdpId> it = monitor.dialDeviceIds.iterator();
        while (it.hasNext()) {
            SsdpId ssdpId = it.next();
            // Each entry is followed by a comma, so the strings end with one, for example "a,b,".
            // The names are written in the same order, so they line up with the ids by index.
            idsBuilder.append(ssdpId).append(",");
            namesBuilder.append((String) monitor.dialDeviceNames.get(ssdpId)).append(",");
        }
        PreferencesCompat.edit(monitor.preferences).putString("dial_device_ids", idsBuilder.toString()).putString("dial_device_names", namesBuilder.toString()).apply();
        this.callback.onResult(this.device, this.screen);
    }
}
