/*
 * Item click handler for the service grid. It reads allPageItems at the clicked position. An item
 * whose openStatus is "0" shows a HomeNoBusinessDialog with the item's name, and code "011" needs
 * a login. All other items open their service list.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MGServiceListActivityFactory;

class HomeFirstPageFragmentNew$5 implements MyClickListener {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$5(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        // Clicks before allPageItems is loaded are ignored, and the position must be within the
        // list.
        if (this.fragment.allPageItems != null && this.fragment.allPageItems.size() > 0) {
            HomePageListData.PageItem pageItem = this.fragment.allPageItems.get(position);
            String code = pageItem.getCode();
            if (!TextUtils.isEmpty(pageItem.getOpenStatus()) && pageItem.getOpenStatus().equals("0")) {
                this.fragment.noBusinessDialog = new HomeNoBusinessDialog(this.fragment.getActivity(), pageItem.getName());
                this.fragment.noBusinessDialog.show();
            } else if (!"011".equals(code) || this.fragment.isLogin()) {
                MGServiceListActivityFactory.startActivity((BaseActivity) this.fragment.getActivity(), pageItem);
            } else {
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MGNewLoginActivity.class));
            }
        }
    }
}
