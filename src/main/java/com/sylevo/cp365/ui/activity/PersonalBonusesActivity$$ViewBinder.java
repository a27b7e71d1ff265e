/*
 * Binds the bonus screen's two labels, the how-to-get link and the toolbar into the activity, and
 * routes the link's click to goTOBonusesDesc; unbind drops all four references after the base
 * class's own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PersonalBonusesActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.PersonalBonusesActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.mine_qrearn, "field 'mine_qrearn'");
        target.mine_qrearn = finder.castView(view, R.id.mine_qrearn, "field 'mine_qrearn'");
        view = finder.findRequiredView(source, R.id.bonuses_number, "field 'bonuses_number'");
        target.bonuses_number = finder.castView(view, R.id.bonuses_number, "field 'bonuses_number'");
        // The link view is both stored as a field and given the click listener, so one lookup
        // serves both and its description names both uses if the view is missing.
        view = finder.findRequiredView(source, R.id.how_toget_binuses, "field 'how_toget_binuses' and method 'goTOBonusesDesc'");
        target.how_toget_binuses = finder.castView(view, R.id.how_toget_binuses, "field 'how_toget_binuses'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.goTOBonusesDesc();
            }
        });
        // Looked up last; a layout without the toolbar id fails the whole bind with an error
        // naming toolbarActionbar.
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mine_qrearn = null;
        target.bonuses_number = null;
        target.how_toget_binuses = null;
        target.toolbarActionbar = null;
    }
}
