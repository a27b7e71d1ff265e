/*
 * Connects BaseHomePageActivity's view fields and click handlers to the views of its inflated
 * layout, and clears them again. bind first lets the BaseActivity binder do its part. It then
 * looks up each id in source as a required view, casts it to the field's type and stores it on the
 * target. Three views also get click listeners that call the activity's clickCollectionBtn,
 * clickOrderBtn and clickAllCommentTv. unbind undoes the field assignments after the base class
 * has done the same.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

/**
 * The type parameter lets one binder serve BaseHomePageActivity and any subclass of it, while the
 * superclass binder handles the fields declared in BaseActivity.
 */
public class BaseHomePageActivity$$ViewBinder<T extends BaseHomePageActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Binds the fields declared on BaseActivity through its binder before any of the fields
        // declared on this activity.
        super.bind(finder, target, source);
        // One local is reused for every lookup; it only carries a view from its lookup to the
        // listener that some lookups set right after.
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field in that error; castView throws in the same way when the view's class does not fit
        // the field's declared type, here Toolbar.
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        view = finder.findRequiredView(source, R.id.header_image_iv, "field 'headerImageIv'");
        target.headerImageIv = finder.castView(view, R.id.header_image_iv, "field 'headerImageIv'");
        // The description names both the field and the handler because this one view feeds both,
        // so a missing collection_tv fails for either.
        view = finder.findRequiredView(source, R.id.collection_tv, "field 'collectionTv' and method 'clickCollectionBtn'");
        target.collectionTv = finder.castView(view, R.id.collection_tv, "field 'collectionTv'");
        // DebouncingOnClickListener ignores clicks on every view that uses it until the re-enable
        // it posts to the main thread has run, so clicks delivered in the same pass produce one
        // call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can call back into the activity.
                target.clickCollectionBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
        target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
        view = finder.findRequiredView(source, R.id.personinfo_tv, "field 'personinfoTv'");
        target.personinfoTv = finder.castView(view, R.id.personinfo_tv, "field 'personinfoTv'");
        view = finder.findRequiredView(source, R.id.personsexinfo_tv, "field 'personsexinfoTv'");
        target.personsexinfoTv = finder.castView(view, R.id.personsexinfo_tv, "field 'personsexinfoTv'");
        view = finder.findRequiredView(source, R.id.personwhereinfo_tv, "field 'personwhereinfoTv'");
        target.personwhereinfoTv = finder.castView(view, R.id.personwhereinfo_tv, "field 'personwhereinfoTv'");
        view = finder.findRequiredView(source, R.id.good_tv, "field 'goodTv'");
        target.goodTv = finder.castView(view, R.id.good_tv, "field 'goodTv'");
        view = finder.findRequiredView(source, R.id.answer_tv, "field 'answerTv'");
        target.answerTv = finder.castView(view, R.id.answer_tv, "field 'answerTv'");
        view = finder.findRequiredView(source, R.id.attention_tv, "field 'attentionTv'");
        target.attentionTv = finder.castView(view, R.id.attention_tv, "field 'attentionTv'");
        view = finder.findRequiredView(source, R.id.score_ll, "field 'scoreLl'");
        target.scoreLl = finder.castView(view, R.id.score_ll, "field 'scoreLl'");
        view = finder.findRequiredView(source, R.id.certificate_ll, "field 'certificateLl'");
        target.certificateLl = finder.castView(view, R.id.certificate_ll, "field 'certificateLl'");
        view = finder.findRequiredView(source, R.id.order_ll, "field 'orderLl'");
        target.orderLl = finder.castView(view, R.id.order_ll, "field 'orderLl'");
        view = finder.findRequiredView(source, R.id.distance_tv, "field 'distanceTv'");
        target.distanceTv = finder.castView(view, R.id.distance_tv, "field 'distanceTv'");
        // The layout id comment_recyclerview fills a field named recyclerView; binding goes by id,
        // so renaming either side must keep this pair in step.
        view = finder.findRequiredView(source, R.id.comment_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.comment_recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.servicedistance_tv, "field 'serviceDistanceTv'");
        target.serviceDistanceTv = finder.castView(view, R.id.servicedistance_tv, "field 'serviceDistanceTv'");
        view = finder.findRequiredView(source, R.id.goodat_tv, "field 'goodAtTv'");
        target.goodAtTv = finder.castView(view, R.id.goodat_tv, "field 'goodAtTv'");
        view = finder.findRequiredView(source, R.id.education_tv, "field 'educationTv'");
        target.educationTv = finder.castView(view, R.id.education_tv, "field 'educationTv'");
        view = finder.findRequiredView(source, R.id.winning_tv, "field 'winningTv'");
        target.winningTv = finder.castView(view, R.id.winning_tv, "field 'winningTv'");
        view = finder.findRequiredView(source, R.id.education_ll, "field 'educationLl'");
        target.educationLl = finder.castView(view, R.id.education_ll, "field 'educationLl'");
        view = finder.findRequiredView(source, R.id.winning_ll, "field 'winningLl'");
        target.winningLl = finder.castView(view, R.id.winning_ll, "field 'winningLl'");
        view = finder.findRequiredView(source, R.id.commentcount_tv, "field 'commentcountTv'");
        target.commentcountTv = finder.castView(view, R.id.commentcount_tv, "field 'commentcountTv'");
        view = finder.findRequiredView(source, R.id.comment_rl, "field 'commentRl'");
        target.commentRl = finder.castView(view, R.id.comment_rl, "field 'commentRl'");
        // Like collection_tv, order_tv supplies both a field and the clickOrderBtn handler.
        view = finder.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'clickOrderBtn'");
        target.orderTv = finder.castView(view, R.id.order_tv, "field 'orderTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickOrderBtn();
            }
        });
        view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
        target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
        view = finder.findRequiredView(source, R.id.tipinfo_other, "field 'otherInfoTv'");
        target.otherInfoTv = finder.castView(view, R.id.tipinfo_other, "field 'otherInfoTv'");
        view = finder.findRequiredView(source, R.id.tipsinfo_goodat, "field 'tipsinfoGoodAt'");
        target.tipsinfoGoodAt = finder.castView(view, R.id.tipsinfo_goodat, "field 'tipsinfoGoodAt'");
        view = finder.findRequiredView(source, R.id.goodat_ll, "field 'goodatLl'");
        target.goodatLl = finder.castView(view, R.id.goodat_ll, "field 'goodatLl'");
        view = finder.findRequiredView(source, R.id.experience_rl, "field 'experienceRl'");
        target.experienceRl = finder.castView(view, R.id.experience_rl, "field 'experienceRl'");
        view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
        target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
        // The quoted text only appears in error messages, so it follows the field name
        // tv_nurse_certificate rather than the id certificate_nurse_tv.
        view = finder.findRequiredView(source, R.id.certificate_nurse_tv, "field 'tv_nurse_certificate'");
        target.tv_nurse_certificate = finder.castView(view, R.id.certificate_nurse_tv, "field 'tv_nurse_certificate'");
        // allcomment_tv is bound only for its click handler; no field holds it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.allcomment_tv, "method 'clickAllCommentTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAllCommentTv();
            }
        });
    }

    /**
     * Nulls every field that bind assigned, so the activity no longer references these views; the
     * super call clears the BaseActivity fields first.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.toolbarActionbar = null;
        target.headerImageIv = null;
        target.collectionTv = null;
        target.usernameTv = null;
        target.personinfoTv = null;
        target.personsexinfoTv = null;
        target.personwhereinfoTv = null;
        target.goodTv = null;
        target.answerTv = null;
        target.attentionTv = null;
        target.scoreLl = null;
        target.certificateLl = null;
        target.orderLl = null;
        target.distanceTv = null;
        target.recyclerView = null;
        target.serviceDistanceTv = null;
        target.goodAtTv = null;
        target.educationTv = null;
        target.winningTv = null;
        target.educationLl = null;
        target.winningLl = null;
        target.commentcountTv = null;
        target.commentRl = null;
        target.orderTv = null;
        target.phoneTv = null;
        target.otherInfoTv = null;
        target.tipsinfoGoodAt = null;
        target.goodatLl = null;
        target.experienceRl = null;
        target.bottom = null;
        target.tv_nurse_certificate = null;
    }
}
