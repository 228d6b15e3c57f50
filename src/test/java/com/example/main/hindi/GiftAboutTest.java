/*
 * Checks the Gift and About screens, opened from the Home tiles lin3 and lin4. The tests cover
 * each button's outgoing intent, the toast shown when no mail app exists, the hand-off to
 * technical support, banner visibility driven by the payment preference, and the purchase
 * callback. tap clicks a view and takes the one intent it started from the screen's shadow. chosen
 * checks that an intent is a chooser and returns the intent inside it, so mail buttons are
 * compared on what a mail app would receive.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.sendgroupsms.DhaakkadTauChutkule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GiftAboutTest {

    static Intent tap(android.app.Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void giftMailsEnquiriesAndLinks() throws Exception {
        GiftActivity gift = AppRun.fromHome(R.id.lin3, GiftActivity.class);
        String appName = gift.getString(R.string.app_name);
        // The four description buttons send a plain body as message/rfc822; only its length, more
        // than 100 characters, is checked.
        for (int id : new int[]{R.id.buttonEmail, R.id.buttonBarcodeEmail, R.id.buttonDataRecoveryEmail, R.id.buttonExcelEmail}) {
            Intent mail = chosen(tap(gift, id));
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertEquals("message/rfc822", mail.getType());
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).length() > 100);
        }
        // Each row pairs a button id, stored as a string so that ids and addresses fit one array,
        // with the address its enquiry must go to; parseInt turns the id back into a number.
        String[][] enquiries = {
                {"" + R.id.buttonContact, "support@bulktext.example"},
                {"" + R.id.buttonBarcodeEnquiry, "support@labelmaker.example"},
                {"" + R.id.buttonDataRecoveryEnquiry, "support@filerescue.example"},
                {"" + R.id.buttonExcelEnquiry, "support@convertertools.example"}};
        for (String[] enquiry : enquiries) {
            Intent mail = chosen(tap(gift, Integer.parseInt(enquiry[0])));
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            // The data is a bare mailto:, so the recipient comes only from EXTRA_EMAIL, and both
            // the subject and the body name the app.
            assertEquals("mailto:", mail.getDataString());
            assertEquals(enquiry[1], mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
            assertEquals("User Enquiry from App: " + appName, mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(appName));
        }
        String[][] links = {
                {"" + R.id.buttonBuyNow, "https://www.bulktext.example/order-android.html"},
                {"" + R.id.buttonBarcodeLink, "https://www.labelmaker.example/"},
                {"" + R.id.buttonDataRecoveryLink, "https://www.filerescue.example/"},
                {"" + R.id.buttonExcelLink, "https://www.convertertools.example/"}};
        for (String[] link : links) {
            Intent page = tap(gift, Integer.parseInt(link[0]));
            // The link buttons start ACTION_VIEW directly, without a chooser.
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(link[1], page.getDataString());
        }
        assertEquals(View.GONE, gift.findViewById(R.id.buttonYouTube).getVisibility());

        Intent back = tap(gift, R.id.back);
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Back returns to Home with CLEAR_TOP rather than just finishing.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aboutLinksMailAndTechnicalSupport() throws Exception {
        Aboutus about = AppRun.fromHome(R.id.lin4, Aboutus.class);
        assertEquals("https://www.appvendor.example", tap(about, R.id.website).getDataString());
        Intent mail = chosen(tap(about, R.id.mail));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@appvendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // activity resolves the intent, as on a device without a mail app. It is turned off again
        // so that later taps in this test are recorded as before.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.mail).performClick();
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // The support button finishes About before TechnicianActivity is followed. The address
        // shown there becomes the mailto: data of its draft.
        about.findViewById(R.id.technic_support).performClick();
        assertTrue(about.isFinishing());
        TechnicianActivity support = AppRun.follow(about, TechnicianActivity.class);
        Intent draft = tap(support, R.id.support_mail);
        assertEquals(Intent.ACTION_SENDTO, draft.getAction());
        assertEquals("mailto:support@appvendor.example", draft.getDataString());
    }

    @Test
    public void aboutBannersFollowThePaymentFlag() throws Exception {
        Aboutus about = AppRun.fromHome(R.id.lin4, Aboutus.class);
        // Idling lets the queued work that sets banner visibility finish before it is read.
        AppRun.idle();
        for (int id : new int[]{R.id.adView1, R.id.adView2, R.id.linearads1, R.id.linearads2}) {
            assertEquals(View.VISIBLE, about.findViewById(id).getVisibility());
        }

        // A payment "check" value of false marks the app as paid. The new About screen then hides
        // both banner containers, while the ad views inside them are not checked.
        RuntimeEnvironment.getApplication().getSharedPreferences("payment", Context.MODE_PRIVATE).edit().putBoolean("check", false).commit();
        Aboutus paid = AppRun.fromHome(R.id.lin4, Aboutus.class);
        AppRun.idle();
        assertEquals(View.GONE, paid.findViewById(R.id.linearads1).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.linearads2).getVisibility());
    }

    @Test
    public void removeAdsStaysUnpaidUntilAPurchaseArrives() throws Exception {
        Aboutus about = AppRun.fromHome(R.id.lin4, Aboutus.class);
        about.findViewById(R.id.AdsCross1).performClick();
        AppRun.idle();
        // With no billing store in the test, the remove-ads cross leaves "check" at its default of
        // true and starts no screen.
        assertTrue(about.paymentPrefs.getBoolean("check", true));
        assertEquals(null, shadowOf(about).getNextStartedActivity());

        Purchase purchase = new Purchase("{\"purchaseState\":1,\"purchaseToken\":\"token-2\"}", "");
        // A purchase built from JSON with an empty signature, passed with response code 0, sets
        // "check" to false, finishes About and starts Home again.
        about.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(purchase));
        assertEquals(false, about.paymentPrefs.getBoolean("check", true));
        assertTrue(about.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
