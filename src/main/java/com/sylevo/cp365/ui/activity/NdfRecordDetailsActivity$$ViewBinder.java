/*
 * Binds the detail screen's two result lists, its container frame and its flip icon to the
 * activity's fields, after the base binder has bound its own. A click on the icon calls the
 * activity's method that swaps which list is visible. unbind clears the same four fields once the
 * base unbind has run.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class NdfRecordDetailsActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NdfRecordDetailsActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields that BaseActivity declares are bound before these.
    // Each findRequiredView call fails, with the quoted description, if the layout lacks that id.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ndfrecord_pic_recyclerview, "field 'ndfrecordPicRecyclerview'");
    target.ndfrecordPicRecyclerview = finder.castView(view, R.id.ndfrecord_pic_recyclerview, "field 'ndfrecordPicRecyclerview'");
    view = finder.findRequiredView(source, R.id.ndfrecord_num_recyclerview, "field 'ndfrecordNumRecyclerview'");
    target.ndfrecordNumRecyclerview = finder.castView(view, R.id.ndfrecord_num_recyclerview, "field 'ndfrecordNumRecyclerview'");
    view = finder.findRequiredView(source, R.id.ndfrecord_fl, "field 'ndfrecordFl'");
    target.ndfrecordFl = finder.castView(view, R.id.ndfrecord_fl, "field 'ndfrecordFl'");
    view = finder.findRequiredView(source, R.id.ndfrecord_flip_img, "field 'ndfrecordFlipImg' and method 'filpPicAndNumView'");
    target.ndfrecordFlipImg = finder.castView(view, R.id.ndfrecord_flip_img, "field 'ndfrecordFlipImg'");
    // The debouncing listener drops taps that follow too closely on one already being handled, so
    // a quick double tap does not swap the lists twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.filpPicAndNumView();
          }
        });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the view fields after unbind stops the activity from holding on to views of a layout
    // it no longer uses.
    target.ndfrecordPicRecyclerview = null;
    target.ndfrecordNumRecyclerview = null;
    target.ndfrecordFl = null;
    target.ndfrecordFlipImg = null;
  }
}
