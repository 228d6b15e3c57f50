/*
 * Covers MainActivity (Home), reached through the launcher and the start button. The tests check
 * the one-time copy of the joke database and tile navigation with the "delay" ads counter. They
 * also check banner visibility, the daily alarm, the back-button flow with and without ads, and
 * the billing callbacks. State is shared through the named preferences "delay" and "payment", the
 * database file and the static billingClient. Each test drives the screen and then reads that
 * state.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.sendgroupsms.DhaakkadTauChutkule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * A BillingResult carrying only a response code, which is all onPurchasesUpdated is given here
     * to branch on.
     */
    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    @Test
    public void firstStartCopiesTheJokesOnceAndOpensThem() throws Exception {
        MainActivity home = AppRun.home();
        // The copied file must exist under the app's database path, and the opened database must
        // return the sample jokes starting with number 1.
        File copy = home.getDatabasePath("hindiDhaakkadTauChutkuleDB.db");
        assertTrue(copy.isFile());
        assertNotNull(home.jokeDatabase.database);
        assertEquals("Sample joke number 1", home.jokeDatabase.getJokes().get(0));

        // The file is stamped with a modification time of 1000 and Home is started again. The time
        // must still be 1000, so the copy is skipped once the file exists.
        assertTrue(copy.setLastModified(1000));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1000, copy.lastModified());
    }

    @Test
    public void tilesOpenTheirScreensAndTheListMarksAdsOnce() throws Exception {
        MainActivity home = AppRun.home();
        home.findViewById(R.id.lin3).performClick();
        AppRun.follow(home, GiftActivity.class);
        home.findViewById(R.id.lin4).performClick();
        AppRun.follow(home, Aboutus.class);
        // Tapping the Gift and About tiles leaves the "ads" counter at 0.
        assertEquals(0, prefs("delay").getInt("ads", 0));

        home.findViewById(R.id.lin1).performClick();
        AppRun.follow(home, ShayarilistActivity.class);
        // The list tile raises "ads" from 0 to 1, while the favourites tile leaves a stored 5
        // untouched.
        assertEquals(1, prefs("delay").getInt("ads", 0));
        prefs("delay").edit().putInt("ads", 5).commit();
        home.findViewById(R.id.lin2).performClick();
        AppRun.follow(home, Fav_list.class);
        assertEquals(5, prefs("delay").getInt("ads", 0));
    }

    @Test
    public void bannersShowOnlyAfterTheFirstVisitAndWhileUnpaid() throws Exception {
        MainActivity home = AppRun.home();
        // On the first visit the banner containers are hidden.
        assertEquals(View.GONE, home.findViewById(R.id.linearads1).getVisibility());

        home.findViewById(R.id.lin1).performClick();
        // The list tile is tapped and onStart is run again, as on returning to Home. Once the
        // looper is idle, all four ad views are visible.
        home.onStart();
        AppRun.idle();
        for (int id : new int[]{R.id.adView1, R.id.adView2, R.id.linearads1, R.id.linearads2}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }

        prefs("payment").edit().putBoolean("check", false).commit();
        // With "check" false, a new Home keeps both banner containers hidden.
        MainActivity paid = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.idle();
        assertEquals(View.GONE, paid.findViewById(R.id.linearads1).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.linearads2).getVisibility());
    }

    @Test
    public void dailyAlarmIsSetFor1445AndReplacedOnTheNextStart() throws Exception {
        long before = System.currentTimeMillis();
        AppRun.home();
        // A second Home start must still leave exactly one alarm, within a day of before, at
        // 14:45:00.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.assertDailyAlarm(before);
    }

    @Test
    public void backShowsTheInterstitialThenTheExitDialog() throws Exception {
        MainActivity home = AppRun.home();
        // With ads, back first shows an interstitial, so no dialog exists until the looper runs.
        // After that the exit dialog appears. No keeps Home open and Yes finishes it.
        home.onBackPressed();
        assertNull(AppRun.latestDialog());
        AppRun.idle();
        AlertDialog exit = (AlertDialog) AppRun.latestDialog();
        assertTrue(exit.isShowing());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertFalse(home.isFinishing());

        home.onBackPressed();
        ((AlertDialog) AppRun.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void withoutAdsBackOpensTheExitDialogAtOnce() throws Exception {
        prefs("payment").edit().putBoolean("check", false).commit();
        MainActivity home = AppRun.home();
        // When "check" is false there is no interstitial, so the exit dialog is already showing
        // right after back.
        home.onBackPressed();
        assertTrue(AppRun.latestDialog().isShowing());
    }

    @Test
    public void billingFindsNoStoreSoRemoveAdsDoesNothing() throws Exception {
        MainActivity home = AppRun.home();
        AppRun.idle();
        // billingClient is static and set while Home starts. With no store connection, both
        // remove-ads crosses start nothing and leave "check" true.
        assertNotNull(MainActivity.billingClient);
        home.findViewById(R.id.AdsCross1).performClick();
        home.findViewById(R.id.AdsCross2).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(prefs("payment").getBoolean("check", true));
    }

    @Test
    public void purchaseResultsTurnAdsOff() throws Exception {
        MainActivity home = AppRun.home();
        // USER_CANCELED changes nothing. ITEM_ALREADY_OWNED clears "check" but keeps Home open.
        home.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
        assertTrue(prefs("payment").getBoolean("check", true));
        assertFalse(home.isFinishing());

        home.onPurchasesUpdated(result(BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertFalse(prefs("payment").getBoolean("check", true));
        assertFalse(home.isFinishing());

        // The flag is reset and a new Home is started. An OK result with one purchase then clears
        // "check", finishes Home, starts a new Home and writes one log line under the tag
        // ContentValues.
        prefs("payment").edit().putBoolean("check", true).commit();
        home = AppRun.home();
        Purchase purchase = new Purchase("{\"purchaseState\":1,\"purchaseToken\":\"token-1\"}", "");
        home.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), Collections.singletonList(purchase));
        assertFalse(prefs("payment").getBoolean("check", true));
        assertTrue(home.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, ShadowLog.getLogsForTag("ContentValues").size());
    }
}
