/*
 * Success callback for the hot-service request, acting only on code 0000. It compares the
 * response's update time with the copy cached under HotServiceData. If nothing is cached, the
 * cached time is empty, or the times differ, hotServices is refreshed and the header adapter is
 * notified. The response is then written to the cache, so the next call compares against it. Any
 * other response code changes nothing.
 */
package com.sylevo.cp365.ui.fragment;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class HomeFirstPageFragmentNew$22 implements Action1 {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$22(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        HotServiceData hotServiceData = (HotServiceData) o;
        if (hotServiceData.getCode().equals("0000")) {
            String hotServiceStr = ACache.get(this.fragment.getActivity()).getAsString("HotServiceData");
            Gson gson = new Gson();
            if (hotServiceStr != null) {
                HotServiceData cachedHotServiceData = gson.fromJson(hotServiceStr, HotServiceData.class);
                if (StringUtil.isEmpty((Object) cachedHotServiceData.getUpdateTime()) || !cachedHotServiceData.getUpdateTime().equals(hotServiceData.getUpdateTime())) {
                    // An empty response list keeps the previous hotServices instead of clearing
                    // what is shown.
                    if (hotServiceData.getData().size() > 0) {
                        this.fragment.hotServices.clear();
                        this.fragment.hotServices.addAll(hotServiceData.getData());
                    }
                    if (this.fragment.serviceAdapter != null) {
                        this.fragment.headAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // With no cache entry, hotServices is cleared and then filled with the received
                // items.
                if (hotServiceData.getData().size() > 0) {
                    this.fragment.hotServices.clear();
                    this.fragment.hotServices.addAll(hotServiceData.getData());
                }
                if (this.fragment.serviceAdapter != null) {
                    this.fragment.headAdapter.notifyDataSetChanged();
                }
            }
            // The cache is written even when the times match, so it always holds the latest
            // successful response.
            ACache.get(this.fragment.getActivity()).put("HotServiceData", gson.toJson(hotServiceData));
        }
    }
}
