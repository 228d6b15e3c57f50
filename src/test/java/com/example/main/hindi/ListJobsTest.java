/*
 * Drives the joke list activity under Robolectric and checks what its card buttons and
 * screen-level actions produce: share and copy texts, the rating counter kept in shared
 * preferences, favourite hearts, the app-share chooser and cache cleanup on pause. Each test opens
 * a fresh list through openList, then taps views by id and reads back started intents, dialogs,
 * the clipboard or files. Button ids count from 0 while card texts count from 1, so on the first
 * page share1 acts on joke 2, copy3 on joke 4 and fav4 on joke 5. Other test classes reuse
 * openList, rating and FOOTER.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ListJobsTest {
    /**
     * Suffix the list appends to every card text it shares or copies, so each expected text is the
     * card text plus this.
     */
    static final String FOOTER = "\n----------------\nhttps://www.jokeapp.example\n----------------\n ";

    /**
     * Runs pending main-thread work once the list is open, so tests start from a settled screen.
     */
    static ShayarilistActivity openList() throws Exception {
        ShayarilistActivity list = AppRun.fromHome(R.id.lin1, ShayarilistActivity.class);
        AppRun.idle();
        return list;
    }

    /**
     * Reads the int stored under key in the private My Pref file, or 0 when it is absent. The
     * tests use it as the share and save counter, which also records the rating choice and holds 4
     * once the user has rated or sent feedback.
     */
    static int rating(Context context) {
        return context.getSharedPreferences("My Pref", Context.MODE_PRIVATE).getInt("key", 0);
    }

    /** Shares card 2 and comes back from the share, as the user does. */
    static Intent shareAndReturn(ShayarilistActivity list) {
        list.findViewById(R.id.share1).performClick();
        // Takes the share intent off the shadow's queue of for-result starts, so a later call sees
        // only newer starts.
        Intent share = shadowOf(list).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK for that intent, as returning from the share target does, then idles
        // so anything the result handler posts has run.
        shadowOf(list).receiveResult(share, Activity.RESULT_OK, null);
        AppRun.idle();
        return share;
    }

    @Test
    public void shareSendsTheCardAndTheThirdReturnAsksForARating() throws Exception {
        ShayarilistActivity list = openList();
        Intent share = shareAndReturn(list);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // share1 on the first page acts on card 2, and the shared text is that card plus FOOTER.
        assertEquals("Sample joke number 2" + FOOTER, share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(1, rating(list));
        shareAndReturn(list);
        // Two shares are below the threshold, so no dialog has appeared yet.
        assertNull(AppRun.latestDialog());

        // The third share brings the counter to 3 and shows the rating dialog. Choosing later
        // resets the counter to 0, so the count starts over.
        shareAndReturn(list);
        assertEquals(3, rating(list));
        Dialog rate = AppRun.latestDialog();
        rate.findViewById(R.id.blater).performClick();
        assertEquals(0, rating(list));

        // Four more returns after the reset still leave the stored value at 3, with a rating
        // dialog up.
        for (int i = 0; i < 4; i++) {
            shareAndReturn(list);
        }
        assertEquals(3, rating(list));
        // Choosing awesome stores 4 and opens the store listing for the app's own package id.
        AppRun.latestDialog().findViewById(R.id.bawesome).performClick();
        assertEquals(4, rating(list));
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sendgroupsms.DhaakkadTauChutkule", store.getDataString());

        // Once the value is 4, another share leaves it there and shows no new dialog, so the
        // latest dialog is still this one.
        Dialog shown = AppRun.latestDialog();
        shareAndReturn(list);
        assertEquals(4, rating(list));
        assertTrue(shown == AppRun.latestDialog());
    }

    @Test
    public void feedbackOpensAMailDraftAndStopsTheRating() throws Exception {
        ShayarilistActivity list = openList();
        for (int i = 0; i < 3; i++) {
            shareAndReturn(list);
        }
        // Feedback also stores 4, which ends the prompts. It starts a wrapping intent whose
        // EXTRA_INTENT is the mail draft.
        AppRun.latestDialog().findViewById(R.id.breason).performClick();
        assertEquals(4, rating(list));
        Intent mail = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@jokeapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void copyPutsTheCardOnTheClipboardAndConfirms() throws Exception {
        ShayarilistActivity list = openList();
        // copy3 acts on card 4, and the copied text carries the same footer as a share.
        list.findViewById(R.id.copy3).performClick();
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Sample joke number 4" + FOOTER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog confirm = AppRun.latestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.OkButton).performClick();
        assertFalse(confirm.isShowing());
    }

    @Test
    public void heartAddsAndRemovesTheCardAndFollowsTheFavouritesScreen() throws Exception {
        ShayarilistActivity list = openList();
        // Drawables from getDrawable are separate objects, so the heart's look is compared by
        // ConstantState.
        Drawable.ConstantState fill = list.getDrawable(R.drawable.fav_fill).getConstantState();
        Button heart = list.findViewById(R.id.fav4);
        // The first tap adds card 5 to favourites and fills the heart. The second tap removes it
        // and unfills the heart.
        heart.performClick();
        assertTrue(list.favorites.getFavourites().contains("Sample joke number 5"));
        assertEquals(fill, heart.getBackground().getConstantState());
        heart.performClick();
        assertFalse(list.favorites.getFavourites().contains("Sample joke number 5"));
        assertFalse(fill.equals(heart.getBackground().getConstantState()));

        // Re-adds the card, then empties favourites from the favourites screen. Calling onStart by
        // hand makes the list re-read them, and the heart must then show unfilled.
        heart.performClick();
        list.findViewById(R.id.imgabout).performClick();
        Fav_list favourites = AppRun.follow(list, Fav_list.class);
        favourites.favDb.clearFavourites();
        favourites.finish();
        list.onStart();
        assertFalse(fill.equals(heart.getBackground().getConstantState()));
    }

    @Test
    public void shareAppSendsTheStoreLinkThroughAChooser() throws Exception {
        ShayarilistActivity list = openList();
        list.findViewById(R.id.shareapp5).performClick();
        // shareapp5 starts a chooser that wraps a SEND intent whose text ends with the app's store
        // link.
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.sendgroupsms.DhaakkadTauChutkule"));
    }

    @Test
    public void leavingTheListEmptiesTheCache() throws Exception {
        ShayarilistActivity list = openList();
        // The list keeps shared card images under cache/shared, and pausing the last-started
        // activity must remove the folder together with its file.
        File folder = new File(list.getCacheDir(), "shared");
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "card.jpg").createNewFile());
        AppRun.last.pause();
        assertFalse(folder.exists());

        // deleteRecursively returns false for a path that does not exist, and true once a folder
        // and its contents are gone.
        assertFalse(ShayarilistActivity.deleteRecursively(new File(list.getCacheDir(), "missing")));
        assertTrue(folder.mkdirs());
        assertTrue(new File(folder, "card.jpg").createNewFile());
        assertTrue(ShayarilistActivity.deleteRecursively(folder));
        assertFalse(folder.exists());
    }
}
