// Stand-in for the LabelsView library: shows each label as a text view, in rows that wrap
// (it reuses the zhy FlowLayout stand-in for the wrapping).
package com.donkingliang.labels;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class LabelsView extends FlowLayout {
    public LabelsView(Context context) {
        super(context);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        if (labels == null) return;
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        for (String label : labels) {
            TextView textView = new TextView(getContext());
            textView.setText(label);
            textView.setPadding(pad, pad / 2, pad, pad / 2);
            addView(textView);
        }
    }
}
