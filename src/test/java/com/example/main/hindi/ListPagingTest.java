/*
 * Checks the list's paging: six cards per page, two spinners and two sets of first, prev, next and
 * last buttons that must stay in step. assertPage confirms that page p shows jokes 6p+1 to 6p+6
 * and that both spinners select p; for example, page 1 shows jokes 7 to 12.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.sendgroupsms.DhaakkadTauChutkule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {
    private static final int[] TEXTS = {R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5, R.id.text6};

    private static void assertPage(ShayarilistActivity list, int page) {
        for (int card = 0; card < 6; card++) {
            assertEquals("Sample joke number " + (6 * page + card + 1), ((TextView) list.findViewById(TEXTS[card])).getText().toString());
        }
        assertEquals(page, ((Spinner) list.findViewById(R.id.spin)).getSelectedItemPosition());
        assertEquals(page, ((Spinner) list.findViewById(R.id.spin1)).getSelectedItemPosition());
    }

    /**
     * Idles after the click so any posted work has run before the whole page is checked.
     */
    private static void tap(ShayarilistActivity list, int id, int page) {
        list.findViewById(id).performClick();
        AppRun.idle();
        assertPage(list, page);
    }

    @Test
    public void navigationMovesBothSpinnersAndTheCards() throws Exception {
        ShayarilistActivity list = AppRun.fromHome(R.id.lin1, ShayarilistActivity.class);
        AppRun.idle();
        assertPage(list, 0);

        tap(list, R.id.next, 1);
        tap(list, R.id.prev, 0);
        // prev on page 0 stays on page 0. next from the last page, 196 (jokes 1177 to 1182), wraps
        // back to page 0.
        tap(list, R.id.prev, 0);
        tap(list, R.id.last, 196);
        tap(list, R.id.next, 0);
        // The buttons ending in 2 move the same page and both spinners.
        tap(list, R.id.next2, 1);
        tap(list, R.id.prev2, 0);
        tap(list, R.id.last2, 196);
        tap(list, R.id.next2, 0);
        tap(list, R.id.next, 1);
        tap(list, R.id.first, 0);
        tap(list, R.id.next, 1);
        tap(list, R.id.first2, 0);
    }

    @Test
    public void pageChangeReenablesSavesAndMarksHearts() throws Exception {
        ShayarilistActivity list = AppRun.fromHome(R.id.lin1, ShayarilistActivity.class);
        AppRun.idle();
        // Joke 8 is the second card of page 1, so after paging its heart, fav1, must be filled
        // while fav, which holds joke 7, stays blank. The save button disabled here must come back
        // enabled.
        new FavouritesDatabase(list).insertFavourite("Sample joke number 8");
        list.findViewById(R.id.download_joke3).setEnabled(false);

        tap(list, R.id.next, 1);
        assertTrue(list.findViewById(R.id.download_joke3).isEnabled());
        assertEquals(list.getDrawable(R.drawable.fav_fill).getConstantState(), ((Button) list.findViewById(R.id.fav1)).getBackground().getConstantState());
        assertEquals(list.getDrawable(R.drawable.fav_blank).getConstantState(), ((Button) list.findViewById(R.id.fav)).getBackground().getConstantState());

        // Selecting spinner position 5 and calling refreshPage directly shows page 5, whose first
        // card is joke 31.
        list.spinner1.setSelection(5);
        list.refreshPage();
        assertEquals("Sample joke number 31", list.jokeText1.getText().toString());
    }
}
