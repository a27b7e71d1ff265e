/*
 * Binds the views a DossierDiabetesFragment needs and clears them again. bind first lets the
 * parent binder fill the inherited fields. It then finds the recycler view and the seven
 * week-label text views by resource id in the given source, casts each one to its field's type and
 * stores it on the target. unbind runs the parent step, then sets each of these eight fields back
 * to null.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class DossierDiabetesFragment$$ViewBinder<T extends DossierDiabetesFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The parent binder runs first so the inherited BaseFragment views are set before this
        // subclass adds its own.
        super.bind(finder, target, source);
        // A required lookup fails when the id is missing from the source, and the quoted field
        // name in the message shows which binding broke.
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_dossierdiabetes, "field 'mRecyclerView'"), R.id.recyclerview_dossierdiabetes, "field 'mRecyclerView'");
        target.weekTv1 = finder.castView((View) finder.findRequiredView(source, R.id.dossierdiabetes_week1, "field 'weekTv1'"), R.id.dossierdiabetes_week1, "field 'weekTv1'");
        target.weekTv2 = finder.castView((View) finder.findRequiredView(source, R.id.dossierdiabetes_week2, "field 'weekTv2'"), R.id.dossierdiabetes_week2, "field 'weekTv2'");
        target.weekTv3 = finder.castView((View) finder.findRequiredView(source, R.id.dossierdiabetes_week3, "field 'weekTv3'"), R.id.dossierdiabetes_week3, "field 'weekTv3'");
        target.weekTv4 = finder.castView((View) finder.findRequiredView(source, R.id.dossierdiabetes_week4, "field 'weekTv4'"), R.id.dossierdiabetes_week4, "field 'weekTv4'");
        target.weekTv5 = finder.castView((View) finder.findRequiredView(source, R.id.dossierdiabetes_week5, "field 'weekTv5'"), R.id.dossierdiabetes_week5, "field 'weekTv5'");
        target.weekTv6 = finder.castView((View) finder.findRequiredView(source, R.id.dossierdiabetes_week6, "field 'weekTv6'"), R.id.dossierdiabetes_week6, "field 'weekTv6'");
        target.weekTv7 = finder.castView((View) finder.findRequiredView(source, R.id.dossierdiabetes_week7, "field 'weekTv7'"), R.id.dossierdiabetes_week7, "field 'weekTv7'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the fragment drop its hold on the view tree; the fragment must
        // not touch these views again until bind runs.
        super.unbind(target);
        target.mRecyclerView = null;
        target.weekTv1 = null;
        target.weekTv2 = null;
        target.weekTv3 = null;
        target.weekTv4 = null;
        target.weekTv5 = null;
        target.weekTv6 = null;
        target.weekTv7 = null;
    }
}
