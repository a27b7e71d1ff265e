package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sylevo.cp365.R;

/**
 * An image control whose art is a placeholder: it writes its content description over its art, so
 * the control shows in words what it does. A slot waiting for a picture (its layout's src an upload
 * or picture placeholder) writes it while it shows that placeholder, however it was set again (the
 * same resource, or a bitmap of the same pixels), not over a picture or other art put in it; other
 * controls write it over their art (layout src or an image resource), not over a picture set later
 * (a bitmap or a loaded drawable).
 */
public class WordImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable placeholder;
    private final boolean slot;
    private boolean art;

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        placeholder = getDrawable();
        int src = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        slot = src == R.drawable.ph_upload || src == R.drawable.ph_picture || src == R.drawable.upload_report_bg;
        art = true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        art = slot && showsPlaceholder();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        art = !slot || showsPlaceholder();
    }

    private boolean showsPlaceholder() {
        Drawable shown = getDrawable();
        if (shown == null || placeholder == null) {
            return false;
        }
        if (shown.getConstantState() != null && shown.getConstantState() == placeholder.getConstantState()) {
            return true;
        }
        return shown instanceof BitmapDrawable && placeholder instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap() != null
                && ((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) placeholder).getBitmap());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (!art || TextUtils.isEmpty(word) || width <= 0 || height <= 0) {
            return;
        }
        paint.setTextSize(Math.min(height * 0.4f, width * 0.9f / word.length()));
        float baseline = getPaddingTop() + height / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(word.toString(), getPaddingLeft() + width / 2f, baseline, paint);
    }
}
