/*
 * Shows, dismisses and triggers pairing with a TV screen identified by a pairing code from a
 * Bundle. pairFromBundle and dismissPairingNotification both resolve the code through the
 * ScreenConnector and differ only in the callback. One callback checks whether the screen is
 * already paired and ends in showPairingNotification. The other cancels that notification. Both
 * use the screen id string as the notification tag and its hashCode as the id.
 */
package com.google.android.youtube.app.remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.apps.youtube.core.async.AsyncCallback;
import com.google.android.youtube.R;
import com.google.android.youtube.app.honeycomb.phone.AutomaticPairingActivity;
import com.google.android.ytremote.model.CloudScreen;
import com.google.android.ytremote.model.PairingCode;
import com.google.android.ytremote.model.ScreenId;

public final class ScreenPairingHelper {
    /** Shows a notification that opens the automatic pairing screen for the given cloud screen. */
    static void showPairingNotification(Context context, CloudScreen screen, boolean isKnownScreen) {
        String deviceName = screen.getName();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int iconResId = R.drawable.ic_pairing_notification;
        // A known screen gets the "paired" title and text. Otherwise the ticker, title and text
        // all use the "pair with" string formatted with the device name.
        String tickerText = isKnownScreen ? context.getString(R.string.screen_paired_title)
                : context.getString(R.string.pair_with_screen, deviceName);
        String contentTitle = isKnownScreen ? context.getString(R.string.screen_paired_title)
                : context.getString(R.string.pair_with_screen, deviceName);
        String contentText = isKnownScreen ? context.getString(R.string.screen_paired_text)
                : context.getString(R.string.pair_with_screen, deviceName);
        ScreenId screenId = screen.getScreenId();
        Intent intent = new Intent(context, AutomaticPairingActivity.class);
        intent.putExtra("cloud_screen", (Parcelable) screen);
        // The screen id as action makes the intents of different screens distinct to PendingIntent
        // matching. The hash as request code does the same, so each screen keeps its own
        // PendingIntent and extras.
        intent.setAction(screenId.toString());
        int notificationId = screenId.hashCode();
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so the
        // cloud_screen extra always matches the newest notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new android.support.v4.app.NotificationCompat.Builder(context).setSmallIcon(iconResId).setTicker(tickerText).setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent).getNotification();
        // Auto-cancel removes the notification once the user taps it and the pairing activity
        // opens.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Posting again with the same tag and id replaces the earlier notification for that screen
        // instead of adding a second one.
        notificationManager.notify(screenId.toString(), notificationId, notification);
    }

    public static void pairFromBundle(Context context, ScreenConnector screenConnector, Bundle extras) {
        submitPairingCode(extras, screenConnector, new CloudScreenPairCallback(screenConnector, context));
    }

    /**
     * Does nothing when extras is null or the pairing code is empty. In that case the callback is
     * never called.
     */
    private static void submitPairingCode(Bundle extras, ScreenConnector screenConnector, AsyncCallback callback) {
        String pairingCode = null;
        if (extras != null) {
            extras.getString("tv_name");
            pairingCode = extras.getString("pairing_code");
        }
        if (!TextUtils.isEmpty(pairingCode)) {
            screenConnector.getScreenByPairingCode(new PairingCode(pairingCode), callback);
        }
    }

    public static void dismissPairingNotification(Context context, ScreenConnector screenConnector, Bundle extras) {
        submitPairingCode(extras, screenConnector, new PairingNotificationCanceller(context));
    }
}
