/*
 * Checks the welcome screen's behaviour: the privacy text carries a clickable link, start opens
 * the home screen while welcome stays beneath it, stop asks for confirmation before closing, and
 * back closes at once.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void privacyTextIsALinkAndStartOpensHomeAboveWelcome() throws Exception {
        Activity welcome = AppRun.launch();
        Spanned privacy = (Spanned) ((TextView) welcome.findViewById(R.id.privacy)).getText();
        // The text must be a Spanned with at least one URLSpan, and the first span holds the
        // privacy policy address.
        URLSpan[] links = privacy.getSpans(0, privacy.length(), URLSpan.class);
        assertEquals("https://www.appvendor.example/privacy-policy.html", links[0].getURL());

        welcome.findViewById(R.id.start).performClick();
        // Both activities stay unfinished, so returning from home lands on welcome.
        MainActivity home = AppRun.follow(welcome, MainActivity.class);
        assertFalse(home.isFinishing());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void stopAsksAndOnlyYesCloses() throws Exception {
        Activity welcome = AppRun.launch();
        welcome.findViewById(R.id.stop).performClick();
        AlertDialog dialog = (AlertDialog) AppRun.latestDialog();
        assertEquals("You really want to Exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button only dismisses the dialog, while the positive one finishes the
        // activity. Idling lets the click handlers run.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertFalse(welcome.isFinishing());

        welcome.findViewById(R.id.stop).performClick();
        ((AlertDialog) AppRun.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void backCloses() throws Exception {
        Activity welcome = AppRun.launch();
        // Back finishes welcome without asking.
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }
}
