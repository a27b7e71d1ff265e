/*
 * A LinearLayout that paints a white rounded rectangle with a blurred edge behind its children on
 * API 21 and above, and sets a divider drawable.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sylevo.cp365.R;

/**
 * 带阴影的卡片布局
 */
public class OutLightBgView extends LinearLayout {
    public OutLightBgView(Context context) {
        super(context);
        init();
    }

    public OutLightBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutLightBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private Paint mPaint;

    private void init() {
        //开启软件绘制模式，BlurMaskFilter才能生效
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //初始化一个画笔
        mPaint = new Paint();
        // An inner blur of radius 10 softens the rectangle inward from its edge.
        mPaint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));

        // LinearLayout skips onDraw by default; this turns it on so the rectangle is painted.
        setWillNotDraw(false);
        // LinearLayout only draws the divider when showDividers is set in layout or code.
        setDividerDrawable(getResources().getDrawable(R.drawable.divider_drawable));

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Children are drawn after onDraw, so the rectangle stays beneath them.
        super.onDraw(canvas);
        //5.0及以上的手机在代码里绘制阴影
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mPaint.setColor(Color.argb(0xff, 255, 255, 255));

            // This float overload of drawRoundRect needs API 21, hence the version check; the
            // corner radius is 8 px.
            canvas.drawRoundRect(0, 0, getWidth(), getHeight(), 8, 8, mPaint);

        }
    }

}
