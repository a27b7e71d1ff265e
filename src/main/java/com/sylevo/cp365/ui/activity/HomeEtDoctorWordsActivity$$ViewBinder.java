/*
 * Connects a HomeEtDoctorWordsActivity to its views after the base binder. bind stores the list
 * view and the noAnswerLl layout on the activity and sends taps on the doctor_words_gotohomeet_btn
 * view to jumpToHomeEt. unbind nulls the two stored fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HomeEtDoctorWordsActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.HomeEtDoctorWordsActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'"), R.id.include_recyclerview, "field 'mRecyclerView'");
        target.noAnswerLl = finder.castView((View) finder.findRequiredView(source, R.id.doctor_words_no_answer, "field 'noAnswerLl'"), R.id.doctor_words_no_answer, "field 'noAnswerLl'");
        View view;
        // This view is looked up only to attach the listener. No field keeps it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.doctor_words_gotohomeet_btn, "method 'jumpToHomeEt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToHomeEt();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
        target.noAnswerLl = null;

    }
}
