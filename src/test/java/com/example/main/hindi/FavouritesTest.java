/*
 * Exercises the favourites screen, Fav_list, after jokes have been saved from the jokes list. The
 * tests cover its cards, its empty state, the delete-all flow with its two dialogs, and the
 * per-card long-press menu. The helpers store the data first and then open Fav_list from Home, so
 * the screen reads the saved rows when it is created. touch and longPress imitate a finger held
 * down, and choose picks a menu entry by its fixed position. The tests read the screen's fields
 * directly to compare the shown list with the stored one.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    /**
     * Text that copying and sharing append after a joke; tests here and in DailyJokeTest compare
     * against joke + FOOTER.
     */
    static final String FOOTER = "\n----------------\nhttps://www.funnyshare.example\n----------------\n ";

    /** Saves cards 3 and 1 as favourites on the jokes list, then opens the favourites from Home. */
    static Fav_list withTwoFavourites() throws Exception {
        ShayarilistActivity list = ListJobsTest.openList();
        // The order of the taps sets the order of the stored rows, which is checked later as the
        // third joke first and then the first joke.
        list.findViewById(R.id.fav2).performClick();
        list.findViewById(R.id.fav).performClick();
        return AppRun.fromHome(R.id.lin2, Fav_list.class);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and no meta state is set; x and y are relative to
        // the view that receives the event.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static void longPress(RecyclerView recycler, int position) {
        View card = recycler.getChildAt(position);
        // Only ACTION_DOWN is sent, at a point 5 pixels inside the card, and no ACTION_UP follows.
        // Advancing the looper 100 ms past the long-press timeout lets the pending long-press
        // callback fire on that card.
        touch(recycler, MotionEvent.ACTION_DOWN, card.getX() + 5, card.getY() + 5);
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    static void choose(Fav_list favourites, int position, String label) {
        longPress(favourites.recyclerView, position);
        AlertDialog menu = (AlertDialog) AppRun.latestDialog();
        ListView items = menu.getListView();
        // The label is checked against the adapter before the click, so a reordered menu fails
        // here instead of acting on the wrong entry. The position and the id passed are both the
        // label's index.
        assertEquals(label, items.getAdapter().getItem(indexOf(label)).toString());
        items.performItemClick(null, indexOf(label), indexOf(label));
        AppRun.idle();
    }

    static int indexOf(String label) {
        // The menu order is fixed: Copy 0, Share Joke 1, Share App 2, Delete 3. An unknown label
        // gives −1.
        return java.util.Arrays.asList("Copy", "Share Joke", "Share App", "Delete").indexOf(label);
    }

    static String card(Fav_list favourites, int position) {
        // getChildAt indexes laid-out children, which line up with list positions here because the
        // list holds few cards and is not scrolled.
        return ((TextView) favourites.recyclerView.getChildAt(position).findViewById(R.id.tv_fav)).getText().toString();
    }

    @Test
    public void listsTheSavedTextsInOrderOrTheEmptyState() throws Exception {
        Fav_list favourites = withTwoFavourites();
        assertEquals(2, favourites.recyclerView.getAdapter().getItemCount());
        assertEquals("Sample joke number 3", card(favourites, 0));
        assertEquals("Sample joke number 1", card(favourites, 1));
        assertEquals(View.GONE, favourites.findViewById(R.id.nojokes).getVisibility());
        assertEquals(View.VISIBLE, favourites.deleteButton.getVisibility());

        // The empty state is checked on a new Fav_list created after the table was cleared, not on
        // the screen that was already open.
        favourites.favDb.clearFavourites();
        Fav_list empty = AppRun.fromHome(R.id.lin2, Fav_list.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.nojokes).getVisibility());
        assertEquals(View.GONE, empty.deleteButton.getVisibility());

        empty.findViewById(R.id.imgback).performClick();
        assertTrue(empty.isFinishing());
    }

    @Test
    public void deleteAllAsksThenReopensEmpty() throws Exception {
        Fav_list favourites = withTwoFavourites();
        favourites.deleteButton.performClick();
        ((AlertDialog) AppRun.latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle();
        assertEquals(2, favourites.favDb.getFavourites().size());

        favourites.deleteButton.performClick();
        ((AlertDialog) AppRun.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(favourites.favDb.getFavourites().isEmpty());
        ((android.app.AlertDialog) AppRun.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(favourites.isFinishing());
        Fav_list reopened = AppRun.follow(favourites, Fav_list.class);
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.nojokes).getVisibility());
    }

    @Test
    public void longPressMenuCopiesSharesAndDeletesThatCard() throws Exception {
        Fav_list favourites = withTwoFavourites();
        choose(favourites, 1, "Copy");
        ClipboardManager clipboard = (ClipboardManager) favourites.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the joke and the footer on the clipboard and shows a dialog with an OkButton.
        // That dialog is closed here so the next long press produces a new latest dialog.
        assertEquals("Sample joke number 1" + FOOTER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        AppRun.latestDialog().findViewById(R.id.OkButton).performClick();

        choose(favourites, 0, "Share Joke");
        Intent share = shadowOf(favourites).getNextStartedActivity();
        // Share Joke starts ACTION_SEND directly, while Share App wraps its send in a chooser.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Sample joke number 3" + FOOTER, share.getStringExtra(Intent.EXTRA_TEXT));

        choose(favourites, 1, "Share App");
        Intent chooser = shadowOf(favourites).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

        choose(favourites, 0, "Delete");
        ((AlertDialog) AppRun.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        // Deleting card 0 removes the third joke from the table, from the screen's in-memory list
        // and from the adapter together, which moves the first joke to position 0.
        assertEquals(java.util.Collections.singletonList("Sample joke number 1"), favourites.favDb.getFavourites());
        assertEquals(java.util.Collections.singletonList("Sample joke number 1"), favourites.favourites);
        assertEquals(1, favourites.recyclerView.getAdapter().getItemCount());
        assertEquals("Sample joke number 1", card(favourites, 0));

        choose(favourites, 0, "Delete");
        ((AlertDialog) AppRun.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        // Once the last card is gone, delete-all shows a plain message instead of a confirmation.
        favourites.deleteButton.performClick();
        AppRun.idle();
        assertEquals("There is no item to delete.", ((TextView) AppRun.latestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
