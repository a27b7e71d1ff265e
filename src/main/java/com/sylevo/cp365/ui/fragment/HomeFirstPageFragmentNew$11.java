/*
 * Success callback for the online-count request. It replaces the fragment's onlineItems with the
 * received list and writes counts into three labels, then refreshes the header adapter. An item's
 * count goes to a label when its code equals the code of recommendItems at index 0, 1 or 2, tested
 * in that order.
 */
package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.HomePageOnlineNumData;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

class HomeFirstPageFragmentNew$11 implements Action1 {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$11(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        HomePageOnlineNumData data = (HomePageOnlineNumData) o;
        this.fragment.closeLoading();
        List<HomePageOnlineNumData.OnlineItem> jiankangOnLineNum = data.getData();
        // onlineItems is created on first use and cleared otherwise, so it ends up holding only
        // this response's items.
        if (this.fragment.onlineItems != null) {
            this.fragment.onlineItems.clear();
        } else {
            this.fragment.onlineItems = new ArrayList<>();
        }
        this.fragment.onlineItems.addAll(jiankangOnLineNum);
        // At least three recommended items are needed because indexes 0 to 2 are read. For
        // example, an item matching recommendItems.get(1) with count 5 sets homecareOnlineNumTv to
        // 5 followed by 在线.
        if (this.fragment.onlineItems.size() > 0 && this.fragment.recommendItems.size() >= 3) {
            for (int i = 0; i < this.fragment.onlineItems.size(); i++) {
                if (this.fragment.onlineItems.get(i).getCode().equals(this.fragment.recommendItems.get(0).getCode())) {
                    this.fragment.nurseOnlineNumTv.setText(this.fragment.onlineItems.get(i).getOn_line_number() + "在线");
                } else if (this.fragment.onlineItems.get(i).getCode().equals(this.fragment.recommendItems.get(1).getCode())) {
                    this.fragment.homecareOnlineNumTv.setText(this.fragment.onlineItems.get(i).getOn_line_number() + "在线");
                } else if (this.fragment.onlineItems.get(i).getCode().equals(this.fragment.recommendItems.get(2).getCode())) {
                    this.fragment.guahaoOnlineNumTv.setText(this.fragment.onlineItems.get(i).getOn_line_number() + "在线");
                }
            }
        }
        if (this.fragment.serviceAdapter != null) {
            this.fragment.headAdapter.notifyDataSetChanged();
        }
    }
}
