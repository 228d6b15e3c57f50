/*
 * Runs a FrameLayout's drawing and opacity through a CircularRevealHelper, so that setRevealInfo
 * can clip the frame to a reveal circle. The helper calls back into actualDraw and actualIsOpaque
 * to get the plain FrameLayout behaviour, and every other reveal method is passed straight to the
 * same helper instance.
 */
package app.circularreveal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.circularreveal.CircularRevealHelper;
import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * A FrameLayout that hands circular reveal drawing and state to a helper.
 */
public class CircularRevealFrameLayout extends FrameLayout implements CircularRevealWidget {

    /**
     * Stays null until super(context, attrs) returns, so draw and isOpaque check for null and fall
     * back to FrameLayout for any call made while the superclass constructor runs.
     */
    private CircularRevealHelper helper;

    public CircularRevealFrameLayout(Context context) {
        this(context, null);
    }

    public CircularRevealFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        helper = new CircularRevealHelper(this);
    }

    @Override
    public void actualDraw(Canvas canvas) {
        // Calls super.draw to skip the override below; if this called draw, the helper's paint
        // pass would loop back into the helper.
        super.draw(canvas);
    }

    @Override
    public boolean actualIsOpaque() {
        return super.isOpaque();
    }

    @Override
    public void buildCircularRevealCache() {
        helper.buildCircularRevealCache();
    }

    @Override
    public void destroyCircularRevealCache() {
        helper.destroyCircularRevealCache();
    }

    /**
     * The lint check expects super.draw here, but the helper reaches FrameLayout's drawing through
     * actualDraw.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        if (helper != null) {
            helper.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    public Drawable getCircularRevealOverlayDrawable() {
        return helper.getCircularRevealOverlayDrawable();
    }

    @Override
    public int getCircularRevealScrimColor() {
        return helper.getCircularRevealScrimColor();
    }

    @Override
    public RevealInfo getRevealInfo() {
        return helper.getRevealInfo();
    }

    @Override
    public boolean isOpaque() {
        // Lets the helper decide opacity, since a partly revealed circle can leave areas of the
        // view undrawn.
        if (helper != null) {
            return helper.isOpaque();
        }
        return super.isOpaque();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable) {
        helper.setCircularRevealOverlayDrawable(drawable);
    }

    @Override
    public void setCircularRevealScrimColor(int i) {
        helper.setCircularRevealScrimColor(i);
    }

    @Override
    public void setRevealInfo(RevealInfo revealInfo) {
        helper.setRevealInfo(revealInfo);
    }
}
