/*
 * Builds a fixed-colour title bar in code. A back label at the start closes the hosting activity,
 * and a centred title is set through setTitleText.
 */
package com.sylevo.cp365.tim.viewfeatures;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Title bar of the chat screen: a back button and the title text.
 */
public class TemplateTitle extends FrameLayout {
    private TextView titleText;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(final Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // This is 48 dp converted to pixels; at density 2.0 that is 96 px.
        setMinimumHeight((int) (48 * density));
        setBackgroundColor(0xFF1DB393);
        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(0xFFFFFFFF);
        back.setGravity(Gravity.CENTER);
        // The 12 dp padding on each side widens the back label's touch area.
        back.setPadding((int) (12 * density), 0, (int) (12 * density), 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view can be given a wrapped, non-activity context; in that case tapping back
                // does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleText = new TextView(context);
        titleText.setTextColor(0xFFFFFFFF);
        titleText.setTextSize(17);
        titleText.setGravity(Gravity.CENTER);
        // The title is centred in the whole bar, not in the space beside the back label. Because a
        // FrameLayout overlaps its children, a long title can run under the back label.
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }
}
