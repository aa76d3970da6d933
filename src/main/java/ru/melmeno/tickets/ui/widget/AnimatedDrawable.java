/*
 * Cross-fades two bitmaps decoded from drawable resources, blending them by a state value between
 * 0 and 1. The constructor decodes both images once. setState stores the fraction and invalidates,
 * and draw turns it into complementary alpha values for two paints and draws both bitmaps centered
 * on the canvas.
 */
package ru.melmeno.tickets.ui.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable which draws combination of two other drawable resources depending on state.
 */
public class AnimatedDrawable extends Drawable {

    Resources resources = null;

    Bitmap bitmap1;
    Bitmap bitmap2;

    Paint alphaPaint1;
    Paint alphaPaint2;

    float state = 0;

    public AnimatedDrawable(Resources resources, int startState, int endState) {
        this.resources = resources;
        setDrawableResources(startState, endState);
    }

    void setDrawableResources(int startState, int endState) {
        // bitmap1 comes from the end resource and bitmap2 from the start one, so the alpha for
        // bitmap1 grows with state.
        bitmap1 = BitmapFactory.decodeResource(resources, endState);
        alphaPaint1 = new Paint();

        bitmap2 = BitmapFactory.decodeResource(resources, startState);
        alphaPaint2 = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        // Both bitmaps are centered using bitmap1's size; the int division runs before widening to
        // float, so a 101 px canvas with a 50 px bitmap gives an offset of 25.
        float vertOffset1 = (canvas.getHeight() - bitmap1.getHeight()) / 2;
        float horizOffset1 = (canvas.getWidth() - bitmap1.getWidth()) / 2;

        // The two alphas sum to about 255: state 0 gives 0 and 255, and state 0.5 gives (int)
        // 127.5 = 127 for each.
        alphaPaint1.setAlpha((int) (255.f * state));
        alphaPaint2.setAlpha((int) (255.f * (1.f - state)));

        canvas.drawBitmap(bitmap1, horizOffset1, vertOffset1, alphaPaint1);
        canvas.drawBitmap(bitmap2, horizOffset1, vertOffset1, alphaPaint2);
    }

    @Override
    public void setAlpha(int alpha) {
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }


    /**
     * Change animation state.
     *
     * @param state Value between 0 and 1. 0 displays start drawable and 1 - end.
     */
    public void setState(float state) {
        if (state > 1 || state < 0)
            throw new IllegalArgumentException("Value must be between 1 and zero inclusive!");

        this.state = state;
        invalidateSelf();
    }
}
