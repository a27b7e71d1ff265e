/*
 * A ScrollView that lets its children keep touches that land in a fixed vertical band and
 * intercepts every other touch as usual.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView{

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //触摸点在300dp到500dp之间时不拦截，交给子控件处理
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // ev.getY is relative to this view. At 480 dpi the band runs from 900 to 1500 px, and
        // touches inside it are never intercepted.
        if(ev.getY() > dp2px(getContext(),300) && ev.getY() <dp2px(getContext(),500)){
            return false;
        }else{
            return super.onInterceptTouchEvent(ev);
        }
    }

    //屏幕像素转换函数
    public static int dp2px(Context context, int dp){
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // At 480 dpi the factor is 3, so 300 dp gives 900 + 0.5, truncated to 900. The added 0.5
        // rounds to the nearest pixel.
        return (int) (dp * (densityDpi/160f)+0.5f);
    }

}
