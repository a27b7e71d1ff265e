/*
 * Generated-style binder that fills the activity's view fields from its layout and wires the save
 * button to the activity's saveData. bind first lets the base binder handle inherited fields, then
 * looks up each required view by id and casts it into its field. unbind reverses only the field
 * assignments, leaving the click listener on the view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class DossierUserInfoActivity$$ViewBinder<T extends DossierUserInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so inherited fields are set before this class's own lookups.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout, so a layout change that drops one of these ids breaks bind rather than leaving a
        // null field.
        view = finder.findRequiredView(source, R.id.radiogroup_dossieruserinfo, "field 'mGroup'");
        target.mGroup = finder.castView(view, R.id.radiogroup_dossieruserinfo, "field 'mGroup'");
        view = finder.findRequiredView(source, R.id.radio_healuserinfo, "field 'userInfoRadbtn'");
        target.userInfoRadbtn = finder.castView(view, R.id.radio_healuserinfo, "field 'userInfoRadbtn'");
        view = finder.findRequiredView(source, R.id.radio_healjiance, "field 'jianCeRadBtn'");
        target.jianCeRadBtn = finder.castView(view, R.id.radio_healjiance, "field 'jianCeRadBtn'");
        view = finder.findRequiredView(source, R.id.dossier_content_fr, "field 'mContentFr'");
        target.mContentFr = finder.castView(view, R.id.dossier_content_fr, "field 'mContentFr'");
        view = finder.findRequiredView(source, R.id.bottom_btn_ll, "field 'bottomBtnLl'");
        target.bottomBtnLl = finder.castView(view, R.id.bottom_btn_ll, "field 'bottomBtnLl'");
        // The save button is bound only for its click and gets no field, which is why unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.save_btn, "method 'saveData'");
        // The debouncing listener ignores a second click that arrives before the first is handled,
        // so one rapid double tap starts at most one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View v
            ) {
                target.saveData();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Clearing the fields lets the views be released once the activity is unbound.
        target.mGroup = null;
        target.userInfoRadbtn = null;
        target.jianCeRadBtn = null;
        target.mContentFr = null;
        target.bottomBtnLl = null;
    }
}
