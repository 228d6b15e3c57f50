/*
 * Exercises saving a card as a JPEG image. On the current SDK the save goes through a MediaStore
 * insert; at API 28 it goes through the storage permission request and a file in the public
 * Pictures folder. Tests also follow the dialogs a save leads to: the offer to share, the rating
 * prompt after the third action, and the route to app settings after a denial.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.Button;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListSaveTest {
    /**
     * Captured when each test instance is built, before any test overwrites SDK_INT.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        // Puts the captured level back after each test, since tests here write the static SDK_INT
        // field through reflection.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /**
     * JPEG data starts with the bytes FF D8. Masking with 0xff compares them as unsigned values,
     * because Java bytes are signed.
     */
    private static boolean isJpeg(byte[] bytes) {
        return bytes.length > 2 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
    }

    @Test
    public void saveWritesTheCardIntoMediaStoreAndOffersToShareIt() throws Exception {
        ShayarilistActivity list = ListJobsTest.openList();
        ShadowContentResolver resolver = shadowOf(list.getContentResolver());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Captures the bytes written for the image row with id 1, which this test expects the
        // save's insert to get.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), jpeg);

        Button save = list.findViewById(R.id.download_joke1);
        // download_joke1 saves card 2. The insert must place it under Pictures/My Pics/ as
        // image/jpeg; afterwards the button is disabled and shows download_blank, and the save
        // counts 1 toward the same rating counter as shares.
        save.performClick();
        ContentValues values = resolver.getInsertStatements().get(0).getContentValues();
        assertEquals("Pictures/My Pics/", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        assertTrue(isJpeg(jpeg.toByteArray()));
        assertFalse(save.isEnabled());
        assertEquals(list.getDrawable(R.drawable.download_blank).getConstantState(), save.getBackground().getConstantState());
        assertEquals(1, ListJobsTest.rating(list));

        // Confirming the offer dialog shares the same card text with the footer.
        AppRun.latestDialog().findViewById(R.id.OkButton).performClick();
        Intent share = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals("Sample joke number 2" + ListJobsTest.FOOTER, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cancelAfterTheThirdSaveAsksForARating() throws Exception {
        ShayarilistActivity list = ListJobsTest.openList();
        // Saving cards 1, 3 and 6 makes three actions. Cancelling the share offer then closes it,
        // and the rating dialog, recognised by its bawesome button, follows.
        for (int id : new int[]{R.id.download_joke, R.id.download_joke2, R.id.download_joke5}) {
            list.findViewById(id).performClick();
        }
        Dialog offer = AppRun.latestDialog();
        offer.findViewById(R.id.CancelButton).performClick();
        assertFalse(offer.isShowing());
        assertTrue(AppRun.latestDialog().findViewById(R.id.bawesome) != null);
    }

    @Test
    public void upToApi28TheSaveWaitsForTheStoragePermission() throws Exception {
        ShayarilistActivity list = ListJobsTest.openList();
        // At SDK 28 the save first requests permissions, with WRITE_EXTERNAL_STORAGE second, and
        // leaves the button enabled until the answer comes.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        Button save = list.findViewById(R.id.download_joke3);
        save.performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(list).getLastRequestedPermission().requestedPermissions[1]);
        assertTrue(save.isEnabled());

        // A granted answer for request code 1 resumes the save: the button turns off and exactly
        // one file lands in Pictures/My Pics on external storage.
        list.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(save.isEnabled());
        File[] saved = new File(android.os.Environment.getExternalStoragePublicDirectory("Pictures"), "My Pics").listFiles();
        assertEquals(1, saved.length);
    }

    @Test
    public void aFinalDenialLeadsToTheAppSettings() throws Exception {
        ShayarilistActivity list = ListJobsTest.openList();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        list.findViewById(R.id.download_joke).performClick();
        // A denial shows a dialog whose positive button opens this app's details page in system
        // settings.
        list.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        ((android.app.AlertDialog) AppRun.latestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + list.getPackageName(), settings.getDataString());
    }
}
