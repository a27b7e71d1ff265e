/*
 * Binds the picker screen's views without a base binder: the picker, the description text and the
 * cancel view, which also fills titleTv. Clicks on the cancel and yes views call cancleChoose and
 * doneChoose through debouncing listeners, and unbind nulls all three fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.PickerUI.PickerUI;

public class ChoosePickViewActivity$$ViewBinder<T extends ChoosePickViewActivity> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mPickerUI = finder.castView((View) finder.findRequiredView(source, R.id.picker_ui_view, "field 'mPickerUI'"), R.id.picker_ui_view, "field 'mPickerUI'");
        target.tv_desc = finder.castView((View) finder.findRequiredView(source, R.id.desc_tv, "field 'tv_desc'"), R.id.desc_tv, "field 'tv_desc'");

        // A single lookup serves both the titleTv field and the cancel click, so the description
        // names both uses.
        View v1 = finder.findRequiredView(source, R.id.cancle_tv, "field 'titleTv' and method 'cancleChoose'");
        target.titleTv = (TextView) finder.castView(v1, R.id.cancle_tv, "field 'titleTv'");
        v1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.cancleChoose();
            }
        });

        ((View) finder.findRequiredView(source, R.id.yes_tv, "method 'doneChoose'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.doneChoose();
            }
        });
    }

    public void unbind(T target) {
        target.mPickerUI = null;
        target.tv_desc = null;
        target.titleTv = null;
    }
}
