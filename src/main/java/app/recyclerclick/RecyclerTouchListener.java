/*
 * Turns touches on RecyclerView rows into single-tap, double-tap and long-press callbacks that
 * carry the row's view and adapter position. onInterceptTouchEvent finds the child under each
 * event, stores it in the gesture adapter and then feeds the event to a GestureDetector. The
 * detector later calls the adapter, and the adapter reports whichever row was stored last. Because
 * the stored row is shared state, each event has to go through setCurrent before it reaches the
 * detector.
 */
package app.recyclerclick;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {
    private final TapGestureAdapter tapAdapter;
    private final GestureDetector gestureDetector;

    public interface TapListener {
        boolean doubleTap(View view, int i);
        boolean singleTap(View view, int i);
        void longPress(View v, int i);
    }

    private static class TapGestureAdapter extends GestureDetector.SimpleOnGestureListener {
        /**
         * Can be RecyclerView.NO_POSITION (-1) when the child has no adapter position at the
         * moment of the touch, and it is passed to the listener unchanged.
         */
        private int currentPosition;
        private View currentView;
        private TapListener listener;

        public TapGestureAdapter(TapListener tapListener) {
            listener = tapListener;
        }

        void setCurrent(View view, int i) {
            currentView = view;
            currentPosition = i;
        }
        public boolean onDoubleTap(MotionEvent motionEvent) {
            return listener.doubleTap(currentView, currentPosition);
        }
        public void onLongPress(MotionEvent motionEvent) {
            listener.longPress(currentView, currentPosition);
        }
        /**
         * The detector fires this only once it has ruled out a double tap, so the row reported is
         * the one from the most recent setCurrent call.
         */
        public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
            return listener.singleTap(currentView, currentPosition);
        }
    }

    public RecyclerTouchListener(Context context, TapListener tapListener) {
        tapAdapter = new TapGestureAdapter(tapListener);
        gestureDetector = new GestureDetector(context, tapAdapter);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
            int position = view.getChildAdapterPosition(child);
            tapAdapter.setCurrent(child, position);
            // The event counts as intercepted only when a gesture callback reports it handled, for
            // example when doubleTap returns true.
            return gestureDetector.onTouchEvent(e);
        }
        // Touches that land on no row, such as padding or empty space below the last item, never
        // reach the detector.
        return false;
    }
}
