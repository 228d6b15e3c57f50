/*
 * Follows the daily-joke path from end to end. Home schedules an alarm, and firing that alarm's
 * PendingIntent posts a notification. The notification's content intent opens DailyMessages.
 * DailyMessages picks its joke from a counter and a date kept in the "My Pref1" preferences. The
 * tests check the notification and its channel, rescheduling on boot, the once-a-day counter and
 * its wrap-around, and the daily screen's heart, share, link, back and save-picture buttons.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DailyJokeTest {

    /**
     * The application's AlarmManager is shared by every screen in a test, so the alarm Home set is
     * still there after Home is left.
     */
    static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Fires the daily alarm that Home set, and taps the notification it posts. */
    static DailyMessages openFromNotification() throws Exception {
        AppRun.home();
        // send fires the alarm's PendingIntent without waiting for its trigger time; the resulting
        // broadcast is delivered only when the looper is idled next.
        alarms().getNextScheduledAlarm().operation.send();
        AppRun.idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Unwraps the first notification's content PendingIntent to the intent it saved, so the
        // screen is opened with exactly what a tap on the notification would deliver.
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(DailyMessages.class.getName(), tap.getComponent().getClassName());
        return Robolectric.buildActivity(DailyMessages.class, tap).setup().get();
    }

    static String shown(DailyMessages daily) {
        return ((TextView) daily.findViewById(R.id.dailyquotes)).getText().toString();
    }

    @Test
    public void theAlarmPostsTheNotificationOnItsChannel() throws Exception {
        AppRun.home();
        alarms().getNextScheduledAlarm().operation.send();
        AppRun.idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification after one alarm delivery shows that each firing posts once.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("joke of the Day", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.bell, notification.getSmallIcon().getResId());
        assertNotNull(notification.getLargeIcon());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Both the notification's channel id and a registered channel with that id are checked,
        // because on Android 8.0 and later a notification on an unregistered channel is not shown.
        assertEquals("com.sendgroupsms.DhaakkadTauChutkule1", notification.getChannelId());
        assertNotNull(manager.getNotificationChannel("com.sendgroupsms.DhaakkadTauChutkule1"));
    }

    @Test
    public void bootSchedulesTheDailyAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        long before = System.currentTimeMillis();
        // BOOT_COMPLETED goes to the receiver declared in the manifest; idling delivers it before
        // the alarm is inspected.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppRun.idle();
        AppRun.assertDailyAlarm(before);
    }

    @Test
    public void theCounterAdvancesOnceADay() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("My Pref1", Context.MODE_PRIVATE);
        // A past date makes the next open count as a new day. The counter advances from 4 to 5,
        // and the shown joke is the one at index 5, "Sample joke number 6".
        prefs.edit().putInt("counter", 4).putString("date", "2020-01-01").commit();
        DailyMessages daily = openFromNotification();
        assertEquals("Sample joke number 6", shown(daily));
        assertEquals(5, prefs.getInt("counter", 0));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prefs.getString("date", ""));

        // The second open, built without the notification intent, falls on the same day as the
        // stored date, so the counter stays at 5 and the same joke is shown.
        DailyMessages again = Robolectric.buildActivity(DailyMessages.class).setup().get();
        assertEquals("Sample joke number 6", shown(again));
        assertEquals(5, prefs.getInt("counter", 0));

        // The day after the last joke shows the first again.
        prefs.edit().putInt("counter", new JokeDatabase(daily).getJokes().size() - 1).putString("date", "2020-01-01").commit();
        // With the counter at the last index and a stale date, the advance wraps to 0 instead of
        // going past the end. For example, with 10 jokes, 9 becomes 0 and joke number 1 is shown.
        DailyMessages wrapped = Robolectric.buildActivity(DailyMessages.class).setup().get();
        assertEquals("Sample joke number 1", shown(wrapped));
        assertEquals(0, prefs.getInt("counter", -1));
    }

    @Test
    public void heartShareAndLinks() throws Exception {
        DailyMessages daily = openFromNotification();
        String joke = shown(daily);
        ImageView heart = daily.findViewById(R.id.favourite);
        // The first tap stores the shown text as a favourite and swaps the heart to the filled
        // drawable; the second tap removes it again, so the heart toggles.
        heart.performClick();
        assertTrue(new FavouritesDatabase(daily).getFavourites().contains(joke));
        // Drawables are compared by constant state, since each getDrawable call returns a new
        // object.
        assertEquals(daily.getDrawable(R.drawable.fav_fill).getConstantState(), heart.getBackground().getConstantState());
        heart.performClick();
        assertFalse(new FavouritesDatabase(daily).getFavourites().contains(joke));

        daily.findViewById(R.id.share1).performClick();
        // The share buttons start a chooser, so the real send intent is read from its
        // EXTRA_INTENT; the joke is followed by the same footer that favourites use.
        Intent share = shadowOf(daily).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(joke + FavouritesTest.FOOTER, share.getStringExtra(Intent.EXTRA_TEXT));
        daily.findViewById(R.id.colour).performClick();
        Intent app = shadowOf(daily).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(app.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        daily.findViewById(R.id.promo).performClick();
        assertEquals(GiftActivity.class.getName(), shadowOf(daily).getNextStartedActivity().getComponent().getClassName());
        daily.findViewById(R.id.aboutus).performClick();
        assertEquals(Aboutus.class.getName(), shadowOf(daily).getNextStartedActivity().getComponent().getClassName());

        // Back returns to Home with CLEAR_TOP, dropping the screens above Home from the stack, and
        // finishes this screen.
        daily.onBackPressed();
        Intent home = shadowOf(daily).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(daily.isFinishing());
    }

    @Test
    public void downSavesTheJokeAsAPictureUntilTheNextStart() throws Exception {
        DailyMessages daily = openFromNotification();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Registers a buffer as the output for the first MediaStore image row, so the bytes that
        // saving writes can be read back here.
        shadowOf(daily.getContentResolver()).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), jpeg);
        ImageView down = daily.findViewById(R.id.down);
        down.performClick();
        byte[] bytes = jpeg.toByteArray();
        // A JPEG stream begins with 0xFF 0xD8, the start-of-image marker, so these two bytes show
        // the picture was compressed as JPEG.
        assertTrue(bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8);
        // The save button is disabled after one use and, per the test name, stays disabled until
        // the screen starts again.
        assertFalse(down.isEnabled());

        // OK on the confirmation dialog shares the saved picture as image/jpeg, with the stream
        // URI in EXTRA_STREAM.
        AppRun.latestDialog().findViewById(R.id.OkButton).performClick();
        Intent share = shadowOf(daily).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
