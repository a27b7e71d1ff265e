/*
 * Error callback for the hot-service request. It ends the pull-to-refresh and, only when no
 * HotServiceData copy is cached, fills hotServices from the hot services in homeData. When a
 * cached copy exists, the list already shown is left unchanged.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.ACache;

class HomeFirstPageFragmentNew$23 extends ErrorAction {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$23(HomeFirstPageFragmentNew fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        if (this.fragment.myHomePtrFrameLayout != null) {
            this.fragment.myHomePtrFrameLayout.refreshComplete();
        }
        if (ACache.get(this.fragment.getActivity()).getAsString("HotServiceData") == null) {
            this.fragment.hotServices.clear();
            this.fragment.hotServices.addAll(this.fragment.homeData.getHomeData().getHotService());
            if (this.fragment.serviceAdapter != null) {
                this.fragment.headAdapter.notifyDataSetChanged();
            }
        }
    }
}
