package com.zenvenor.texi.driver.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.MyApp;
import com.zenvenor.texi.driver.activity.SplashActivity;

import java.util.Map;

/**
 * Receives the app's push messages. A new token is kept in the session; a message is posted as a
 * notification that opens the splash with the ride's extras, and is passed on as the local
 * broadcast "MyData" to the screens that are showing.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        MyApp.session.setFirebaseToken(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        Log.d("MyFirebaseMessaging", "onMessageReceived: " + data);
        int requestId = toInt(data.get("scheduled_request_id"));
        String status = data.get("request_status");
        int rideType = toInt(data.get("rideType"));

        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("isNotification", true);
        intent.putExtra("scheduled_request_id", requestId);
        intent.putExtra("request_status", toInt(status));
        intent.putExtra("rideType", rideType);
        showNotification(requestId, data.get("title"), data.get("body"), intent);

        // RideCancelReceiver reads request_status as text, the other screens as a number: a
        // numeric status goes out as an int, any other as a String.
        Intent broadcast = new Intent("MyData");
        broadcast.putExtra("scheduled_request_id", requestId);
        broadcast.putExtra("rideType", rideType);
        if (status != null && status.matches("\\d+")) {
            broadcast.putExtra("request_status", toInt(status));
        } else {
            broadcast.putExtra("request_status", status);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast);
    }

    /** Posted under the request id, which AppUtil.cancelNotification cancels. */
    private void showNotification(int requestId, String title, String body, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "ride_requests";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.ride), NotificationManager.IMPORTANCE_HIGH));
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, requestId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.splash_icon)
                .setContentTitle(title != null ? title : getString(R.string.app_name))
                .setContentText(body)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        notificationManager.notify(requestId, builder.build());
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
