/*
 * Receives push traffic for the store app. Each data message becomes a system notification.
 * Tapping it opens OCAndroidStoreActivity with the notification_id, redirect_route and
 * redirect_param extras, the same keys OCHelper.getOCARoute reads. A refreshed token is reported
 * to the store with one GET request to the URL from OCHelper.getFCMRegisterURL.
 */
package com.bellavel.androidstore;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OCFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages without data pairs are dropped, since the title, text and redirect fields all
        // come from the data map.
        if (remoteMessage.getData().size() > 0) {
           sendNotification(remoteMessage);
        }
    }

    @Override
    public void onNewToken(String token) {

        // Registers this device with the store so it can send it push messages.
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(OCHelper.getFCMRegisterURL(token)).openConnection();
            // Asking for the response code is what makes the request go out; the status value
            // itself is discarded.
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            // A network failure is only logged, so this token is not retried here.
            Log.e(OCAndroidStoreConfig.TAG, "Device register failed", e);
        }
    }



    private void sendNotification(RemoteMessage remote_message) {
        Intent intent = new Intent(this, OCAndroidStoreActivity.class);

        // A key missing from the data map gives a null extra, which getOCARoute treats as empty.
        intent.putExtra("notification_id", remote_message.getData().get("notification_id"));
        intent.putExtra("redirect_route", remote_message.getData().get("redirect_route"));
        intent.putExtra("redirect_param", remote_message.getData().get("redirect_param"));


        // If the activity is already in the task, activities above it are closed so that instance
        // receives the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Using notification_id as request code keeps separate pending intents per notification; a
        // missing or non-numeric id falls back to 0.
        int notificationId = 0;
        try {
            notificationId = Integer.parseInt(remote_message.getData().get("notification_id"));
        } catch (NumberFormatException e) {
        }
        // FLAG_ONE_SHOT lets this pending intent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(remote_message.getData().get("short_title"))
                .setContentText(remote_message.getData().get("short_description"))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is reused as the notification id, so a later message with the same numeric
        // notification_id replaces the shown one, and all messages that fall back to 0 replace
        // each other.
        notificationManager.notify(notificationId /* ID of notification */, notificationBuilder.build());
    }

}
