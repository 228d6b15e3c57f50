/*
 * Ignores every gesture: both tap callbacks return false, reporting the event as unhandled, and a
 * long press does nothing.
 */
package app.recyclerclick;

import android.view.View;

public class NullTapListener implements RecyclerTouchListener.TapListener {
    public boolean doubleTap(View view, int i) {
        return false;
    }

    public boolean singleTap(View view, int i) {
        return false;
    }

    public void longPress(View v, int i) {

    }
}
