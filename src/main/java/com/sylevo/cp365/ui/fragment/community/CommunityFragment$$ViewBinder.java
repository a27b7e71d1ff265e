/*
 * Looks up the fragment's recycler view and sign-up text view in the inflated layout, after the
 * base binder has bound its own fields, and sends sign-up taps to the fragment's onViewClicked.
 * Unbind clears both fields after the base unbind has run.
 */
package com.sylevo.cp365.ui.fragment.community;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // The label names both the field and the click method, so the lookup failure message
    // identifies every binding that depends on this view.
    view = finder.findRequiredView(source, R.id.tv_my_sign_up, "field 'tvMySignUp' and method 'onViewClicked'");
    target.tvMySignUp = finder.castView(view, R.id.tv_my_sign_up, "field 'tvMySignUp'");
    // The listener is set on the found view, and debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerview = null;
    target.tvMySignUp = null;
  }
}
