/*
 * Generated ButterKnife binder that fills the activity's three view fields from its inflated
 * layout and routes two clicks to activity methods: right_tv goes to removeUnreadM and the
 * empty-message layout goes to refresh. bind runs when the activity calls ButterKnife.bind after
 * setContentView, and unbind clears the same fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Fields declared by the base activity are bound first, so this class handles only the
        // three views this activity adds.
        super.bind(finder, target, source);
        View view = (View) finder.findRequiredView(source, R.id.right_tv, "field 'right_tv' and method 'removeUnreadM'");
        target.right_tv = (TextView) finder.castView(view, R.id.right_tv, "field 'right_tv'");
        // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the
        // first one, so a quick double tap runs removeUnreadM only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeUnreadM();
            }
        });
        target.mrecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.messagecenter_list_recyclerview, "field 'mrecyclerView'"), R.id.messagecenter_list_recyclerview, "field 'mrecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.ll_none_message, "field 'noneMessage' and method 'refresh'");
        target.noneMessage = (LinearLayout) finder.castView(view, R.id.ll_none_message, "field 'noneMessage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulled after the base unbind so that the activity keeps no view references once it is
        // unbound.
        target.right_tv = null;
        target.mrecyclerView = null;
        target.noneMessage = null;
    }
}
