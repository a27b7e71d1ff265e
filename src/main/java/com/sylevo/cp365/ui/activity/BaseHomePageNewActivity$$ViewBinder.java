/*
 * Binds the views of the staff home page layout to the activity's fields and wires four of them to
 * click handlers, after the parent binder has bound its own fields. bind looks up each id in
 * source, casts it to the field's type and stores it on target. unbind lets the parent clear its
 * part, then sets each of these fields back to null. Both methods list the same fields, so a field
 * added to the activity needs a line in each.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * T is bounded by the activity type so that every field written below can be reached on target,
 * while extending the parent binder keeps the binding of fields the parent activity declares.
 */
public class BaseHomePageNewActivity$$ViewBinder<T extends BaseHomePageNewActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Binds the fields declared by the parent activity before this class binds its own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is missing from source and uses the quoted text to
        // name the field in the error; castView throws when the view is not of the field's type,
        // so a layout lacking any of these ids fails here instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        view = (View) finder.findRequiredView(source, R.id.header_image_iv, "field 'headerImageIv'");
        target.headerImageIv = finder.castView(view, R.id.header_image_iv, "field 'headerImageIv'");
        // The description names both the field and the handler because this view also gets a click
        // listener; the untyped local view is what the listener is set on.
        view = (View) finder.findRequiredView(source, R.id.collection_iv, "field 'collectionIv' and method 'clickCollectionBtn'");
        target.collectionIv = finder.castView(view, R.id.collection_iv, "field 'collectionIv'");
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap
        // runs the handler once instead of sending two follow requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickCollectionBtn();
            }
        });
        // Tapping the text beside the follow icon opens chat instead of following.
        view = (View) finder.findRequiredView(source, R.id.collection_tv, "field 'collectionTv' and method 'jumpToChat'");
        target.collectionTv = finder.castView(view, R.id.collection_tv, "field 'collectionTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToChat();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
        target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
        view = (View) finder.findRequiredView(source, R.id.personinfo_tv, "field 'personinfoTv'");
        target.personinfoTv = finder.castView(view, R.id.personinfo_tv, "field 'personinfoTv'");
        view = (View) finder.findRequiredView(source, R.id.personwhereinfo_tv, "field 'personwhereinfoTv'");
        target.personwhereinfoTv = finder.castView(view, R.id.personwhereinfo_tv, "field 'personwhereinfoTv'");
        view = (View) finder.findRequiredView(source, R.id.good_tv, "field 'goodTv'");
        target.goodTv = finder.castView(view, R.id.good_tv, "field 'goodTv'");
        view = (View) finder.findRequiredView(source, R.id.answer_tv, "field 'answerTv'");
        target.answerTv = finder.castView(view, R.id.answer_tv, "field 'answerTv'");
        view = (View) finder.findRequiredView(source, R.id.attention_tv, "field 'attentionTv'");
        target.attentionTv = finder.castView(view, R.id.attention_tv, "field 'attentionTv'");
        view = (View) finder.findRequiredView(source, R.id.score_ll, "field 'scoreLl'");
        target.scoreLl = finder.castView(view, R.id.score_ll, "field 'scoreLl'");
        view = (View) finder.findRequiredView(source, R.id.certificate_ll, "field 'certificateLl'");
        target.certificateLl = finder.castView(view, R.id.certificate_ll, "field 'certificateLl'");
        view = (View) finder.findRequiredView(source, R.id.order_ll, "field 'orderLl'");
        target.orderLl = finder.castView(view, R.id.order_ll, "field 'orderLl'");
        view = (View) finder.findRequiredView(source, R.id.comment_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.comment_recyclerview, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.goodat_tv, "field 'goodAtTv'");
        target.goodAtTv = finder.castView(view, R.id.goodat_tv, "field 'goodAtTv'");
        view = (View) finder.findRequiredView(source, R.id.commentcount_tv, "field 'commentcountTv'");
        target.commentcountTv = finder.castView(view, R.id.commentcount_tv, "field 'commentcountTv'");
        // The whole comment header row, not only a label, opens the full comment list.
        view = (View) finder.findRequiredView(source, R.id.comment_rl, "field 'commentRl' and method 'clickAllCommentTv'");
        target.commentRl = finder.castView(view, R.id.comment_rl, "field 'commentRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAllCommentTv();
            }
        });
        // The booking text is the tap target; its surrounding row is bound separately so the
        // activity can hide it.
        view = (View) finder.findRequiredView(source, R.id.order_tv, "field 'orderTv' and method 'clickOrderBtn'");
        target.orderTv = finder.castView(view, R.id.order_tv, "field 'orderTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOrderBtn();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.goodat_ll, "field 'goodatLl'");
        target.goodatLl = finder.castView(view, R.id.goodat_ll, "field 'goodatLl'");
        view = (View) finder.findRequiredView(source, R.id.certificate_nurse_tv, "field 'tv_nurse_certificate'");
        target.tv_nurse_certificate = finder.castView(view, R.id.certificate_nurse_tv, "field 'tv_nurse_certificate'");
    }

    @Override
    public void unbind(T target) {
        // Parent fields are cleared first; after this, each field below reads null, so code
        // running after unbind must not touch these views.
        super.unbind(target);
        target.toolbarActionbar = null;
        target.headerImageIv = null;
        target.collectionIv = null;
        target.collectionTv = null;
        target.usernameTv = null;
        target.personinfoTv = null;
        target.personwhereinfoTv = null;
        target.goodTv = null;
        target.answerTv = null;
        target.attentionTv = null;
        target.scoreLl = null;
        target.certificateLl = null;
        target.orderLl = null;
        target.recyclerView = null;
        target.goodAtTv = null;
        target.commentcountTv = null;
        target.commentRl = null;
        target.orderTv = null;
        target.goodatLl = null;
        target.tv_nurse_certificate = null;
    }
}
