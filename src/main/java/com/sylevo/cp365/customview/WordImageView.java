package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image control whose art is a placeholder: it writes its content description over its
 * placeholder (its layout's src or an image resource set later), so the control shows in words
 * what it does; a picture set later (a bitmap or a loaded drawable) shows without the word.
 */
public class WordImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean placeholder;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        placeholder = true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        placeholder = false;
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        placeholder = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (!placeholder || TextUtils.isEmpty(word) || width <= 0 || height <= 0) {
            return;
        }
        paint.setTextSize(Math.min(height * 0.4f, width * 0.9f / word.length()));
        float baseline = getPaddingTop() + height / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(word.toString(), getPaddingLeft() + width / 2f, baseline, paint);
    }
}
