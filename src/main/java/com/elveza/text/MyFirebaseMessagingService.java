/*
 * Turns incoming Firebase push messages that carry a notification payload into a system
 * notification, and stores refreshed push tokens. onMessageReceived passes the payload and its
 * data map to showNotification. showNotification builds a notification that opens MainActivity
 * with the data as extras, may attach a downloaded picture, registers the channel on Android O and
 * later, and posts the notification. The only state kept between calls is the counter shown as the
 * notification number.
 */
package com.elveza.text;

import app.config.AppConstants;

import app.util.PayloadCodec;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Per-instance counter that is incremented before each notification, so the first one shows
     * number 1. It starts again from zero whenever the service object is recreated.
     */
    private int notificationId = 0;

    private void showNotification(RemoteMessage.Notification notification, Map<String, String> data) {

        // These strings name and describe only the channel created below; the notification's own
        // title and text come from the payload.
        String notificationTitle = this.getString(R.string.notification_channel_name);
        String notificationDescription = this.getString(R.string.notification_channel_description);

        Bundle bundle = new Bundle();
        // Every data entry is copied as a string extra, so MainActivity receives the push data
        // when the notification is tapped.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        Intent i = new Intent(this, MainActivity.class);
        // The new-task flag lets the activity start from a service context, and clearing the task
        // leaves MainActivity as the only activity in it.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtras(bundle);

        // Request code 0 is shared by every notification, and FLAG_UPDATE_CURRENT replaces the
        // extras of a matching existing PendingIntent with this message's data.
        PendingIntent pi = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setTicker(notification.getTitle())
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)) // Sound to play
                .setContentIntent(pi)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon))
                .setColor(PayloadCodec.resolveAttribute(R.attr.colorPrimary, MyApplication.getInstance()))
                .setLights(Color.RED, 1000, 300)
                .setNumber(++notificationId)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.app_icon);

        // If the push notification contains an image, try downloading it to reuse as the notification's image
        try {
            // The optional "picture" key holds an image URL; when it is missing or empty, the
            // default style is kept.
            String pictureUrl = data.get("picture");

            if (pictureUrl != null && !pictureUrl.isEmpty()) {
                URL url = new URL(pictureUrl);
                // The image is fetched synchronously on the calling thread. A malformed URL or a
                // network failure throws IOException, which is ignored below, so the notification
                // is still posted without the picture.
                InputStream in = url.openConnection().getInputStream();
                Bitmap bigPicture = BitmapFactory.decodeStream(in);
                in.close();

                notificationBuilder.setStyle(
                        new NotificationCompat.BigPictureStyle()
                                .bigPicture(bigPicture)
                                .setSummaryText(notification.getBody())
                );
            }
        } catch (IOException e) {
        }

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; on those versions the channel id given to the
        // builder has to be registered before notify is called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int NOTIFICATION_IMPORTANCE = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(getString(R.string.notification_channel_id), notificationTitle, NOTIFICATION_IMPORTANCE);
            channel.setDescription(notificationDescription);
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            nm.createNotificationChannel(channel);
        }
        // Every notification uses this fixed id, so each new one replaces the previous one instead
        // of stacking.
        int MY_NOTIFICATION_ID = 331;
        nm.notify(MY_NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Called when message is received.
     *
     * @param message The Firebase cloud messaging object.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        // Check if message contains a notification payload.
        RemoteMessage.Notification notification = message.getNotification();
        // Data of push notification.
        Map<String, String> data = message.getData();

        // Data-only messages carry no notification payload and are not shown.
        if (notification != null) {
            showNotification(notification, data);
        }
    }

    /**
     * Stores a non-empty string delivered by Firebase Messaging.
     *
     * @param token The delivered string.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Null or empty values are ignored, so a stored value is never overwritten with nothing.
        // Otherwise the value is saved under PREF_PUSH_TOKEN and copied to the application's
        // pushToken field.
        if (!TextUtils.isEmpty(token)) {
            PayloadCodec.savePreference(AppConstants.PREF_PUSH_TOKEN, token);
            MyApplication.getInstance().pushToken = token;
        }
    }

}
