/*
 * LinearLayout that makes RadioButtons anywhere in its subtree act as one group. Each added child
 * is searched recursively; every RadioButton found gets childListener, and one that is already
 * checked becomes checkedButton. When a button turns checked, the listener unchecks the previous
 * button and reports the new one to the group's listener.
 */
package com.sylevo.cp365.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * Radio group whose buttons may sit inside nested rows: checking one button unchecks the others
 * and reports it.
 */
public class CCRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CCRadioGroup group, RadioButton checkedRadioButton);
    }

    private OnCheckedChangeListener mOnCheckedChangeListener;
    private RadioButton checkedButton;
    /**
     * True while childListener is unchecking the previous button, so the callback this triggers is
     * ignored.
     */
    private boolean mProtectFromCheckedChange;

    private CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking is never reported, so the group listener hears each new selection once.
            if (mProtectFromCheckedChange || !isChecked) {
                return;
            }
            mProtectFromCheckedChange = true;
            if (checkedButton != null && checkedButton != buttonView) {
                checkedButton.setChecked(false);
            }
            mProtectFromCheckedChange = false;
            checkedButton = (RadioButton) buttonView;
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(CCRadioGroup.this, checkedButton);
            }
        }
    };

    public CCRadioGroup(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Unlike the one-argument constructor, this leaves the orientation to the XML attributes.
     */
    public CCRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        hook(child);
    }

    @Override
    public void removeAllViews() {
        // Forgets the checked button along with the children.
        super.removeAllViews();
        checkedButton = null;
    }

    private void hook(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            // If several buttons are checked when added, the last one found becomes checkedButton.
            if (button.isChecked()) {
                checkedButton = button;
            }
            button.setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hook(group.getChildAt(i));
            }
        }
    }
}
