/*
 * Drives the app in Robolectric tests the way a user would. launch starts the manifest's launcher
 * activity, and home taps its start button. follow then builds whichever activity the previous tap
 * started and checks its class. Each step reads the next started intent from the previous screen's
 * shadow, so callers must click before calling follow. The static last field keeps the controller
 * of the most recently followed screen. idle and assertDailyAlarm read the shared main looper and
 * AlarmManager state of the test application.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * Runs the app as a user does: from the launcher that the manifest names, one tap at a time.
 */
final class AppRun {
    /** The screen that {@link #follow} opened last, to move it through its lifecycle. */
    static ActivityController<? extends Activity> last;

    /**
     * Reads the launcher component from the package manager's launch intent, loads its class by
     * name and runs it through setup (create, start, resume) with that same intent, so the welcome
     * screen sees what a launcher tap would give it.
     */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Starts the activity that the last tap on {@code from} asked for, which must be {@code expected}. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the shadow's queue, so each tap can be
        // followed once; a tap that started nothing makes the next line fail.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building with the captured intent keeps its extras and flags visible to the new screen
        // through getIntent.
        ActivityController<T> controller = Robolectric.buildActivity(expected, intent).setup();
        last = controller;
        return controller.get();
    }

    static MainActivity home() throws Exception {
        // Every call starts from a fresh launch, so a test that needs Home twice gets two separate
        // screen instances over the same stored state.
        Activity welcome = launch();
        welcome.findViewById(R.id.start).performClick();
        return follow(welcome, MainActivity.class);
    }

    static <T extends Activity> T fromHome(int tile, Class<T> expected) throws Exception {
        MainActivity home = home();
        home.findViewById(tile).performClick();
        return follow(home, expected);
    }

    static void idle() {
        // Runs everything queued on the main looper, such as posted work and broadcast deliveries,
        // so its effects exist before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The one daily alarm: AlarmNotificationReceiver at 14:45:00 within a day of {@code before}. */
    static void assertDailyAlarm(long before) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        // Exactly one alarm must be scheduled, so a second scheduling must replace the first
        // rather than add to it.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(AlarmNotificationReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(14, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
        // The trigger must fall in [before − 1 s, before + 1 day): for example, with before at
        // 14:50 the next 14:45:00 is tomorrow, and at 14:40 it is today. The one-second slack
        // accepts a trigger up to a second earlier than before.
        assertTrue(alarm.triggerAtTime >= before - 1000);
        assertTrue(alarm.triggerAtTime < before + AlarmManager.INTERVAL_DAY);
    }
}
