/*
 * Draws the kept letters top-down in slots of height divided by the 27 entries of b, and maps a
 * touch height back to a slot index with the same slot size. choose holds the highlighted slot
 * between touch events and drawing.
 */
package com.sylevo.cp365.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical A-Z index beside a sorted list: touching a letter reports it to the listener and shows
 * it in the given TextView while the finger is down.
 */
public class SideBar extends View {
    public static String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private String[] letters = b;
    /**
     * Index into letters of the touched slot, or -1 while no finger is down.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /**
     * Keeps only the letters that some entry of the list starts with.
     */
    public void removeB(List<SortModel> list) {
        List<String> kept = new ArrayList<>();
        for (String letter : b) {
            for (SortModel model : list) {
                if (letter.equals(model.getSortLetters())) {
                    kept.add(letter);
                    break;
                }
            }
        }
        // The kept letters stay in A-Z then # order, whatever the list order. An empty list keeps
        // no letters, and onDraw then draws nothing.
        letters = kept.toArray(new String[0]);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        // The slot size comes from all 27 entries even after removeB, so kept letters fill the top
        // of the bar. On a 540-pixel bar each slot is 20 pixels, and five kept letters take the
        // top 100.
        int singleHeight = height / b.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            // The text is 70% of the slot, but at least 12: a 20-pixel slot gives 14.
            paint.setTextSize(Math.max(singleHeight * 0.7f, 12));
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline is the bottom edge of slot i.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // reset clears the paint, which is set up again for each letter.
            paint.reset();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Uses the same slot mapping as onDraw: y of 45 on a 540-pixel bar gives 45/540*27 = 2,
        // the third kept letter. A touch below the last kept letter gives an index past letters
        // and is ignored.
        final int c = (int) (y / getHeight() * b.length);
        if (action == MotionEvent.ACTION_UP) {
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (oldChoose != c && c >= 0 && c < letters.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(letters[c]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(letters[c]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = c;
            invalidate();
        }
        // Returning true keeps the later move and up events of the gesture coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }
}
