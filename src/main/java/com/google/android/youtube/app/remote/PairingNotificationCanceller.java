/*
 * Removes the pairing notification for the cloud screen that a pairing code resolves to. It uses
 * the same tag (the screen id string) and id (that id's hashCode) under which ScreenPairingHelper
 * posts the notification, so the notification for that exact screen is cancelled.
 */
package com.google.android.youtube.app.remote;

import android.app.NotificationManager;
import android.content.Context;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.ScreenId;

final class PairingNotificationCanceller implements AsyncCallback {
    final Context context;

    PairingNotificationCanceller(Context context) {
        this.context = context;
    }

    @Override
    public final void onResult(Object code, Object result) {
        ScreenId screenId = ((CloudScreen) result).getScreenId();
        ((NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(screenId.toString(), screenId.hashCode());
    }

    @Override
    public final void onError(Object code, Exception exception) {
    }
}
