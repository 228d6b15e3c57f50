/*
 * On any broadcast it receives, schedules a daily repeating RTC alarm at 14:45 device-local time
 * that broadcasts to AlarmNotificationReceiver. Because the pending intent uses request code 0 for
 * the same target, each call updates the alarm instead of stacking new ones.
 */
package com.example.main.hindi;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Calendar calSet = Calendar.getInstance();
        Calendar calNow = Calendar.getInstance();

        // Only hour, minute and second are set, so the milliseconds are left at their current
        // value.
        calSet.set(Calendar.HOUR_OF_DAY, 14);
        calSet.set(Calendar.MINUTE, 45);
        calSet.set(Calendar.SECOND, 0);
        long intendedTime = calSet.getTimeInMillis();
        long currentTime = calNow.getTimeInMillis();

        //set pending intent
        PendingIntent pendingintent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, AlarmNotificationReceiver.class), 0);

        // RTC alarms do not wake a sleeping device; they fire once it next wakes.
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // For example, a broadcast at 10:00 schedules the first alarm for 14:45 today, while one
        // at 15:00 moves it to 14:45 tomorrow.
        if (intendedTime >= currentTime) {
            //set from today
            alarmManager.setRepeating(AlarmManager.RTC, intendedTime,AlarmManager.INTERVAL_DAY, pendingintent);
        } else {
            //set from next day
            calSet.add(Calendar.DAY_OF_MONTH, 1);
            alarmManager.setRepeating(AlarmManager.RTC, calSet.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingintent);
        }
    }
}
