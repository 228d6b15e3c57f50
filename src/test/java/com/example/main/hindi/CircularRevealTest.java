/*
 * Checks that a reveal frame layout and a reveal card view both pass their reveal circle and scrim
 * colour on to the drawing helper. Native graphics mode is used so that drawn pixels can be read
 * back. One helper lays out each view as a 100×100 white square with a 40-pixel circle at its
 * centre and a blue scrim. It renders the view into a bitmap and returns the pixel at the centre.
 */
package com.example.main.hindi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.google.android.material.circularreveal.CircularRevealWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.circularreveal.CircularRevealFrameLayout;
import app.circularreveal.card.CircularRevealCardView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircularRevealTest {

    /** The README's example: reveal info and a scrim colour reach the helper, which draws the scrim. */
    static int drawnCentre(CircularRevealWidget widget) {
        View view = (View) widget;
        view.setBackgroundColor(Color.WHITE);
        // Layout gives the view its 100×100 bounds before drawing, matching the bitmap size so
        // pixel (50,50) is the circle's centre.
        view.layout(0, 0, 100, 100);
        widget.setRevealInfo(new CircularRevealWidget.RevealInfo(50, 50, 40));
        widget.setCircularRevealScrimColor(Color.BLUE);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // The reveal cache is built just before drawing and destroyed right after, bracketing the
        // single draw.
        widget.buildCircularRevealCache();
        view.draw(new Canvas(bitmap));
        widget.destroyCircularRevealCache();

        assertEquals(40, widget.getRevealInfo().radius, 0);
        assertEquals(Color.BLUE, widget.getCircularRevealScrimColor());
        // Point (50,50) lies at the centre of the 40-pixel circle, so an opaque blue scrim drawn
        // over the white background shows there as pure blue.
        return bitmap.getPixel(50, 50);
    }

    @Test
    public void bothViewsHandTheirRevealAndScrimToTheHelper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(Color.BLUE, drawnCentre(new CircularRevealFrameLayout(activity)));
        // The card view is built with an empty attribute set, giving it default styling.
        assertEquals(Color.BLUE, drawnCentre(new CircularRevealCardView(activity, Robolectric.buildAttributeSet().build())));
    }
}
