/*
 * Feeds hand-made touch events to a RecyclerTouchListener by calling its onInterceptTouchEvent
 * directly, then checks which TapListener callback fires, for which child and adapter position.
 * The recycler comes from a favourites screen holding two entries. Advancing the main looper's
 * clock with waitMillis is what lets the gesture timeouts for single tap and long press elapse.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import app.recyclerclick.NullTapListener;
import app.recyclerclick.RecyclerTouchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RecyclerTouchListenerTest {

    /**
     * Logs each callback as its kind, position and the child's y, so an assertion shows both which
     * gesture fired and on which row. The true returns mark taps as handled.
     */
    static class Recorder implements RecyclerTouchListener.TapListener {
        final List<String> calls = new ArrayList<>();

        public boolean doubleTap(View view, int i) {
            calls.add("double " + i + " " + view.getY());
            return true;
        }

        public boolean singleTap(View view, int i) {
            calls.add("single " + i + " " + view.getY());
            return true;
        }

        public void longPress(View v, int i) {
            calls.add("long " + i + " " + v.getY());
        }
    }

    static boolean send(RecyclerTouchListener listener, RecyclerView recycler, int action, View child) {
        long now = SystemClock.uptimeMillis();
        // Touches 5 px inside the child's top-left corner. With no child, it touches the
        // recycler's bottom pixel row, where no item is found.
        float y = child == null ? recycler.getHeight() - 1 : child.getY() + 5;
        return listener.onInterceptTouchEvent(recycler, MotionEvent.obtain(now, now, action, 5, y, 0));
    }

    static void waitMillis(int millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tapsDoubleTapsAndLongPressesReachTheListenerWithChildAndPosition() throws Exception {
        RecyclerView recycler = FavouritesTest.withTwoFavourites().recyclerView;
        View first = recycler.getChildAt(0);
        View second = recycler.getChildAt(1);
        Recorder recorder = new Recorder();
        RecyclerTouchListener listener = new RecyclerTouchListener(recycler.getContext(), recorder);

        // A single tap is reported only after the double-tap timeout has passed without a second
        // tap.
        send(listener, recycler, MotionEvent.ACTION_DOWN, second);
        send(listener, recycler, MotionEvent.ACTION_UP, second);
        waitMillis(ViewConfiguration.getDoubleTapTimeout() + 50);
        assertEquals("single 1 " + second.getY(), recorder.calls.get(0));

        // Two taps 100 ms apart on the first row form a double tap, and the second down is
        // intercepted, so send returns true.
        send(listener, recycler, MotionEvent.ACTION_DOWN, first);
        send(listener, recycler, MotionEvent.ACTION_UP, first);
        waitMillis(100);
        assertTrue(send(listener, recycler, MotionEvent.ACTION_DOWN, first));
        send(listener, recycler, MotionEvent.ACTION_UP, first);
        assertEquals("double 0 " + first.getY(), recorder.calls.get(1));

        // Waiting a second keeps each gesture from pairing with the previous one.
        waitMillis(1000);
        send(listener, recycler, MotionEvent.ACTION_DOWN, second);
        // Holding past the long-press timeout reports a long press before the finger lifts.
        waitMillis(ViewConfiguration.getLongPressTimeout() + 100);
        assertEquals("long 1 " + second.getY(), recorder.calls.get(2));
        send(listener, recycler, MotionEvent.ACTION_UP, second);

        waitMillis(1000);
        int before = recorder.calls.size();
        // Touches on empty space are not intercepted and reach no callback.
        assertFalse(send(listener, recycler, MotionEvent.ACTION_DOWN, null));
        assertFalse(send(listener, recycler, MotionEvent.ACTION_UP, null));
        waitMillis(1000);
        assertEquals(before, recorder.calls.size());
    }

    @Test
    public void nullTapListenerTakesNothing() throws Exception {
        RecyclerView recycler = FavouritesTest.withTwoFavourites().recyclerView;
        View first = recycler.getChildAt(0);
        RecyclerTouchListener listener = new RecyclerTouchListener(recycler.getContext(), new NullTapListener());
        send(listener, recycler, MotionEvent.ACTION_DOWN, first);
        send(listener, recycler, MotionEvent.ACTION_UP, first);
        waitMillis(100);
        // With NullTapListener, the second down of a double tap is not intercepted.
        assertFalse(send(listener, recycler, MotionEvent.ACTION_DOWN, first));
    }
}
