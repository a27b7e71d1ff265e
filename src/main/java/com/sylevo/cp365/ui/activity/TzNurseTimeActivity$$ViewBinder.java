/*
 * Connects the views of a TzNurseTimeActivity layout to its fields and routes their clicks to its
 * methods, once the base activity binder has done its own binding. bind looks up a top text view,
 * a recycler view and a bottom button wired to selectTime. It also looks up seven text views that
 * each call notifyDateViewChange with the clicked view and are then gathered into the
 * tznursetimeHTv array. unbind lets the base binder clear its fields first, then sets each field
 * assigned here back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzNurseTimeActivity$$ViewBinder<T extends TzNurseTimeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the fields it owns are set before any view of this
        // subclass is looked up.
        super.bind(finder, target, source);

        // One local is reused for every view that needs both a field and a listener, or a listener
        // only.
        View view;
        // findRequiredView throws if the layout has no view with this id, so the layout must
        // contain every id used here. The quoted text names the field in that error, and castView
        // reports the same text if the view is not of the field's type.
        target.tznursetimeTopTv = finder.castView((View)finder.findRequiredView(source, R.id.tznursetime_top_tv, "field 'tznursetimeTopTv'"), R.id.tznursetime_top_tv, "field 'tznursetimeTopTv'");
        target.tznursetimeRecyclerview = finder.castView((View)finder.findRequiredView(source, R.id.tznursetime_recyclerview, "field 'tznursetimeRecyclerview'"), R.id.tznursetime_recyclerview, "field 'tznursetimeRecyclerview'");
        // The button is looked up once and that same view becomes both the field and the owner of
        // the selectTime listener.
        view = finder.findRequiredView(source, R.id.tznursetime_bottom_btn, "field 'tznurseBottomBtn' and method 'selectTime'");
        target.tznurseBottomBtn = finder.castView(view, R.id.tznursetime_bottom_btn, "field 'tznurseBottomBtn'");
        // ButterKnife's debouncing listener ignores further clicks until its re-enable step,
        // posted to the view, has run, so a fast double tap calls selectTime once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTime();
            }
        });
        // Each of the seven day views gets its own listener, all calling the same method, which
        // can tell them apart only by the TextView it receives.
        view = finder.findRequiredView(source, R.id.tznursetime_h_tv_one, "method 'notifyDateViewChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // castParam turns the clicked View into the TextView parameter; the strings name
                // the listener method, the target method and the argument positions for the error
                // raised if that cast fails.
                target.notifyDateViewChange(finder.<TextView>castParam(v, "doClick", 0, "notifyDateViewChange", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.tznursetime_h_tv_two, "method 'notifyDateViewChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.notifyDateViewChange(finder.<TextView>castParam(v, "doClick", 0, "notifyDateViewChange", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.tznursetime_h_tv_three, "method 'notifyDateViewChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.notifyDateViewChange(finder.<TextView>castParam(v, "doClick", 0, "notifyDateViewChange", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.tznursetime_h_tv_four, "method 'notifyDateViewChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.notifyDateViewChange(finder.<TextView>castParam(v, "doClick", 0, "notifyDateViewChange", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.tznursetime_h_tv_five, "method 'notifyDateViewChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.notifyDateViewChange(finder.<TextView>castParam(v, "doClick", 0, "notifyDateViewChange", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.tznursetime_h_tv_six, "method 'notifyDateViewChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.notifyDateViewChange(finder.<TextView>castParam(v, "doClick", 0, "notifyDateViewChange", 0));
            }
        });
        view = finder.findRequiredView(source, R.id.tznursetime_h_tv_seven, "method 'notifyDateViewChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.notifyDateViewChange(finder.<TextView>castParam(v, "doClick", 0, "notifyDateViewChange", 0));
            }
        });
        // The seven ids are looked up again and cast straight to TextView to fill the array in
        // order, so index 0 holds tznursetime_h_tv_one and index 6 holds tznursetime_h_tv_seven.
        target.tznursetimeHTv = ButterKnife.Finder.arrayOf((TextView)finder.findRequiredView(source, R.id.tznursetime_h_tv_one, "field 'tznursetimeHTv'"), (TextView)finder.findRequiredView(source, R.id.tznursetime_h_tv_two, "field 'tznursetimeHTv'"), (TextView)finder.findRequiredView(source, R.id.tznursetime_h_tv_three, "field 'tznursetimeHTv'"), (TextView)finder.findRequiredView(source, R.id.tznursetime_h_tv_four, "field 'tznursetimeHTv'"), (TextView)finder.findRequiredView(source, R.id.tznursetime_h_tv_five, "field 'tznursetimeHTv'"), (TextView)finder.findRequiredView(source, R.id.tznursetime_h_tv_six, "field 'tznursetimeHTv'"), (TextView)finder.findRequiredView(source, R.id.tznursetime_h_tv_seven, "field 'tznursetimeHTv'"));
    }

    @Override
    public void unbind(T target) {
        // Unbinding runs in the same order as binding, base class first.
        super.unbind(target);

        // Only the field references are dropped; the click listeners set in bind stay attached to
        // the views.
        target.tznursetimeTopTv = null;
        target.tznursetimeRecyclerview = null;
        target.tznurseBottomBtn = null;
        target.tznursetimeHTv = null;
    }
}
