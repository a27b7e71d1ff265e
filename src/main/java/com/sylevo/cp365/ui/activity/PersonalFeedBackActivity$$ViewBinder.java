/*
 * Binds the feedback screen's edit box, submit button and tip label into the activity and clears
 * them on unbind. No click listener is set here; the activity registers itself on the button.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PersonalFeedBackActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.PersonalFeedBackActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // Each lookup throws with the quoted field name if the layout lacks the id, so a renamed
        // view fails at bind time instead of later with a null field.
        view = finder.findRequiredView(source, R.id.my_feedback_edit, "field 'myFeedbackEdit'");
        target.myFeedbackEdit = finder.castView(view, R.id.my_feedback_edit, "field 'myFeedbackEdit'");
        view = finder.findRequiredView(source, R.id.my_feedback_commit_btn, "field 'myFeedbackCommitBtn'");
        target.myFeedbackCommitBtn = finder.castView(view, R.id.my_feedback_commit_btn, "field 'myFeedbackCommitBtn'");
        view = finder.findRequiredView(source, R.id.feedback_tip_tv, "field 'feedBackTipTv'");
        target.feedBackTipTv = finder.castView(view, R.id.feedback_tip_tv, "field 'feedBackTipTv'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.myFeedbackEdit = null;
        target.myFeedbackCommitBtn = null;
        target.feedBackTipTv = null;
    }
}
