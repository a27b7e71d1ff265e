/*
 * Success callback for the banner request, acting only on code 0000. It rebuilds the banner when
 * the response has items and nothing is cached under banner, the cached update time is empty, or
 * that time differs. A rebuild replaces banners, adds one dot per banner, selects the first dot,
 * sets up the pager and refreshes bannerAdapter, in that order. lastUpdateTime and the cache are
 * then set from the response either way.
 */
package com.sylevo.cp365.ui.fragment;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class HomeFirstPageFragmentNew$3 implements Action1 {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$3(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        BannarData bannarData = (BannarData) o;
        if (bannarData.getCode().equals("0000")) {
            String bannerStr = ACache.get(this.fragment.getActivity()).getAsString("banner");
            Gson gson = new Gson();
            if (bannerStr != null) {
                BannarData cachedBannarData = gson.fromJson(bannerStr, BannarData.class);
                // For example, a cached time equal to the response's time skips the rebuild,
                // leaving the current pager and dots in place. A response with no items also skips
                // it.
                if ((StringUtil.isEmpty((Object) cachedBannarData.getUpdateTime()) || !cachedBannarData.getUpdateTime().equals(bannarData.getUpdateTime())) && bannarData.getData().size() > 0) {
                    this.fragment.banners.clear();
                    this.fragment.banners.addAll(bannarData.getData());
                    this.fragment.addDotIndicators(this.fragment.banners.size());
                    this.fragment.selectDot(0);
                    this.fragment.initBannerPager();
                    this.fragment.bannerAdapter.notifyDataSetChanged();
                }
            } else if (bannarData.getData().size() > 0) {
                this.fragment.banners.clear();
                this.fragment.banners.addAll(bannarData.getData());
                this.fragment.addDotIndicators(this.fragment.banners.size());
                this.fragment.selectDot(0);
                this.fragment.initBannerPager();
                this.fragment.bannerAdapter.notifyDataSetChanged();
            }
            this.fragment.lastUpdateTime = bannarData.getUpdateTime();
            ACache.get(this.fragment.getActivity()).put("banner", gson.toJson(bannarData));
        }
    }
}
