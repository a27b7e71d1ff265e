package com.sylevo.cp365.ui.fragment;

import android.view.View;

import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGServiceListActivityFactory;

/**
 * Click handler for the third recommended entry. With at least three recommended items, it opens
 * the service list for item 2 through MGServiceListActivityFactory; otherwise it does nothing. The
 * fragment's activity must be a BaseActivity.
 */
class HomeFirstPageFragmentNew$18 implements View.OnClickListener {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$18(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.recommendItems.size() >= 3) {
            HomePageListData.PageItem item = this.fragment.recommendItems.get(2);
            MGServiceListActivityFactory.startActivity((BaseActivity) this.fragment.getActivity(), item);
        }
    }
}
