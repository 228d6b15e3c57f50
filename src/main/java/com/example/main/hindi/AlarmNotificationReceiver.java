/*
 * Builds and posts a notification for the daily alarm that opens DailyMessages when tapped. The
 * notification is posted once with id 0 and then posted again with the same id. On Android O and
 * later, the second post carries a high-importance channel that is created just before it, so it
 * replaces the first notification rather than adding a second one.
 */
package com.example.main.hindi;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.sendgroupsms.DhaakkadTauChutkule.R;

public class AlarmNotificationReceiver extends BroadcastReceiver{

    public void onReceive(Context context, Intent intent) {
        //[START]Notification Block
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent dailyIntent = new Intent(context, DailyMessages.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a DailyMessages already in the task and clears the
        // activities above it, instead of stacking another copy.
        dailyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT means this pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, dailyIntent,
                PendingIntent.FLAG_ONE_SHOT);

        // Built without a channel ID; one is added below only on Android O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setSmallIcon(R.drawable.bell);
        notificationBuilder.setContentTitle("joke of the Day");
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentText("\u0927\u093e\u0915\u094d\u0915\u095c \u0924\u093e\u090a \u0915\u0947 \u0930\u0901\u0917\u0940\u0932\u0947 \u091a\u0941\u091f\u0915\u0941\u0932\u0947");
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        notificationBuilder.setLargeIcon(largeIcon);
        notificationBuilder.setContentInfo("Info");
        // First post under id 0; the later notify uses the same id and the same builder, so it
        // replaces this one.
        notificationManager.notify(0, notificationBuilder.build());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "com.sendgroupsms.DhaakkadTauChutkule1";
            NotificationChannel mChannel;
            // Creating a channel whose ID already exists does not make a duplicate, so running
            // this on every alarm keeps a single channel.
            mChannel = new NotificationChannel(id, "Thought", NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Values are millisecond durations that alternate wait and vibrate, starting with a
            // 100 ms wait.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationBuilder.setChannelId(id);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(0, notificationBuilder.build());
        //[END]Notification Block

    }
}
