/*
 * Error callback for the online-count request. It falls back to the recommended items in homeData
 * as onlineItems and shows a long toast. It then writes the counts of the first three items into
 * the three online labels before closing the loading indicator.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;
import android.widget.Toast;

import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;

class HomeFirstPageFragmentNew$12 extends ErrorAction {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$12(HomeFirstPageFragmentNew fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        if (this.fragment.onlineItems != null) {
            this.fragment.onlineItems.clear();
        } else {
            this.fragment.onlineItems = new ArrayList<>();
        }
        this.fragment.onlineItems.addAll(this.fragment.homeData.getHomeData().getRecommended());
        Toast.makeText(this.fragment.getActivity(), "数据获取数据失败，请检查网络", Toast.LENGTH_LONG).show();
        // Indexes 0 to 2 are read with no size check, so the fallback list must hold at least
        // three items.
        this.fragment.nurseOnlineNumTv.setText(this.fragment.onlineItems.get(0).getOn_line_number() + "在线");
        this.fragment.homecareOnlineNumTv.setText(this.fragment.onlineItems.get(1).getOn_line_number() + "在线");
        this.fragment.guahaoOnlineNumTv.setText(this.fragment.onlineItems.get(2).getOn_line_number() + "在线");
        this.fragment.closeLoading();
    }
}
