/*
 * Finds the fragment's list, doctor avatar, doctor name and doctor row views by resource id in the
 * inflated layout and assigns them to the fragment's fields. It also gives the doctor row a
 * debounced click that calls jumpToDoctorDetails. unbind runs the parent unbind and then nulls the
 * same four fields, so the fragment keeps no views after its view is torn down.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder;

public class MGListenListFragment$$ViewBinder<T extends MGListenListFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so fields declared in the base fragment are set before
        // these.
        super.bind(finder, target, source);
        target.rvList = finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'rvList'"), R.id.list, "field 'rvList'");
        target.doctordetailsImgHead = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_img_head, "field 'doctordetailsImgHead'"), R.id.doctordetails_img_head, "field 'doctordetailsImgHead'");
        target.doctordetailsNameTv = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_name_tv, "field 'doctordetailsNameTv'"), R.id.doctordetails_name_tv, "field 'doctordetailsNameTv'");
        View view;
        // One lookup serves both the field and the click listener, so the row view is found once
        // and reused.
        view = (View) finder.findRequiredView(source, R.id.doctordetails_ll, "field 'doctordetailsLl' and method 'jumpToDoctorDetails'");
        target.doctordetailsLl = finder.castView(view, R.id.doctordetails_ll, "field 'doctordetailsLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToDoctorDetails();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.rvList = null;
        target.doctordetailsImgHead = null;
        target.doctordetailsNameTv = null;
        target.doctordetailsLl = null;
    }
}
