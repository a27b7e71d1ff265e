/*
 * Draws a needle gauge: a dial bitmap centred in the view, with a pointer bitmap rotated over it
 * by a Matrix. Each index callback becomes the percentage change from the previous index. setValue
 * maps that value onto levels 0..24 and setDegree maps the level onto a rotation of -90 to 90
 * degrees. The constructor, onIndex and layout all lead to updateMatrix, which rebuilds the
 * pointer transform and asks for a redraw; a null bitmap is simply not drawn.
 */
package com.calnenex.gauge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.c.c.recording.Callbacks;

public final class GaugeView extends View implements Callbacks.IndexListener {

    public static final int MIN_LEVEL = 0;
    /**
     * setValue clamps levels above this, and at 7.5 degrees per level the value 24 gives the full
     * 180 degree sweep.
     */
    public static final int MAX_LEVEL = 24;

    private Rect dialRect = new Rect();
    private Rect pointerRect = new Rect();
    /**
     * The pivot is given as fractions of the pointer bitmap's width and height; the needle turns
     * about this point, and updateMatrix places it on the dial's bottom centre.
     */
    private final float pivotX = 0.5F;
    private final float pivotY = 0.93333334F;
    private Rect bounds = new Rect();
    private int degree;
    private Bitmap pointerBitmap;
    private Bitmap dialBitmap;

    private GaugeView(final Context context) {
        this(context, null);
    }

    private GaugeView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);

        // Starts at -90, the same rotation level 0 yields; resetState below derives it again
        // through setDegree.
        this.degree = -90;
        this.matrix = new Matrix();
        this.paint = new Paint();

        // resetState calls setValue(0); while pointerBitmap is null, updateMatrix returns before
        // it touches the matrix.
        resetState();
    }

    private void reset() {
        resetState();
    }

    /**
     * 更新Bounds
     */
    private void updateBounds() {
        this.bounds.set(0, 0, getWidth(), getHeight());
        // Centres the dial in the view; both bitmaps must be non-null here because their sizes are
        // read without a check.
        int l = (getWidth() - dialBitmap.getWidth()) / 2;
        int t = (getHeight() - dialBitmap.getHeight()) / 2;
        dialRect.set(l, t, l + dialBitmap.getWidth(), t + dialBitmap.getHeight());
        pointerRect.set(0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight());
        updateMatrix();
    }

    private void resetState() {
        currentValue = 0;
        previousValue = 0;
        // Setting this to -1 makes the next onIndex skip the needle update, because a change ratio
        // is only computed while lastValue is positive.
        lastValue = -1;
        lastProgress = 0;
        setValue(currentValue);
    }

    private void recycleBitmaps() {
        if (dialBitmap != null) {
            dialBitmap.recycle();
            dialBitmap = null;
        }
        if (pointerBitmap != null) {
            pointerBitmap.recycle();
            pointerBitmap = null;
        }
    }

    private void updateMatrix() {
        if (pointerBitmap == null) {
            return;
        }
        float pivotX = this.pivotX * pointerBitmap.getWidth();
        float pivotY = this.pivotY * pointerBitmap.getHeight();
        // setRotate clears the matrix first, so the translation below is the only step applied
        // after rotation; it moves the pivot onto the dial's bottom centre.
        matrix.setRotate(degree, pivotX, pivotY);
        // Beyond 30 degrees either way, the needle is shifted 5 px: left when the rotation is
        // above 30, right when it is below -30.
        if (degree > 30) {
            matrix.postTranslate(dialRect.centerX() - pivotX - 5, dialRect.bottom - pivotY);
        } else if (degree >= -30) {
            matrix.postTranslate(dialRect.centerX() - pivotX, dialRect.bottom - pivotY);
        } else {
            matrix.postTranslate(dialRect.centerX() - pivotX + 5, dialRect.bottom - pivotY);
        }
        postInvalidate();
    }

    private void setValue(int level) {
        int value = level;
        if (value > MAX_LEVEL) {
            value = MAX_LEVEL;
        }
        // Example: level 10 gives 75, which setDegree stores as -15; a level of 24 or more gives
        // 180, a rotation of 90. Negative levels give negative degrees, which setDegree ignores.
        int degree = (int) (7.5F * value);
        setDegree(degree);
    }

    private Paint paint;
    private int currentValue;
    private int previousValue;
    private int lastProgress;
    private float lastValue;
    private Matrix matrix;

    @Override
    public final void onStart() {

    }

    @Override
    public final void onIndex(final int index) {
        // An index of 10000 or more resets all tracking and returns the needle to level 0.
        if (index >= 10000) {
            resetState();
        } else {
            currentValue = index;
            previousValue = (int) lastValue;

            if (lastValue > 0) {
                // The level is the relative change from the previous index as a rounded
                // percentage: a last index of 100 and a current one of 110 give 10, so
                // setValue(10). Changes above 24% pin the needle at the top.
                int roundProgress = Math.round((Math.abs(currentValue - lastValue) / lastValue) * 100);
                // If the rounded percentage repeats, no update or redraw is made.
                if (roundProgress != lastProgress) {
                    lastProgress = roundProgress;
                    setValue(lastProgress);
                }
            }
            // This is stored even when no level was computed, so the next index is compared with
            // this one; an index of 0 leaves lastValue at 0, and the next comparison is skipped
            // too.
            lastValue = currentValue;
        }
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(0xff000000);

        if (dialBitmap != null) {
            canvas.drawBitmap(dialBitmap, dialRect.left, dialRect.top, null);
        }

        // 指针
        if (pointerBitmap != null) {
            // The matrix already holds the rotation and placement from updateMatrix, so the
            // pointer needs no separate offset.
            canvas.drawBitmap(pointerBitmap, matrix, null);
        }
    }

    @Override
    protected final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Nothing is laid out until both bitmaps are set. The dial is centred in the view and the pointer
        // is re-anchored to it.
        if (changed && dialBitmap != null && pointerBitmap != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            int l = (getWidth() - dialBitmap.getWidth()) / 2;
            int t = (getHeight() - dialBitmap.getHeight()) / 2;
            dialRect.set(l, t, l + dialBitmap.getWidth(), t + dialBitmap.getHeight());
            pointerRect.set(0, 0, pointerBitmap.getWidth(), pointerBitmap.getHeight());
            updateMatrix();
        }
    }

    public final void setDegree(int degree) {
        // Angles outside 0..180 are ignored, and the needle stays where it was.
        if (degree >= 0 && degree <= 180) {
            this.degree = degree - 90;
            updateMatrix();
        }
    }

}
