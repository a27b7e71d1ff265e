/*
 * Mutable holder of page state: two boolean flags that start true, the current H5 page url, an
 * activity-millions string and an Activity reference, each read and written through plain
 * accessors.
 */
package com.sylevo.cp365.caibodata;

import android.app.Activity;

public class ActivityInfoData {

    /**
     * Stays true until setCloseSelf(false) is called; the fields are package-private, so code in
     * the same package can also change them directly.
     */
    public boolean isCloseSelf() {
        return closeSelf;
    }

    public void setCloseSelf(boolean closeSelf) {
        this.closeSelf = closeSelf;
    }

    //自己关闭自己
    boolean closeSelf=true;

    public String getCurH5_url() {
        return curH5_url;
    }

    public void setCurH5_url(String curH5_url) {
        this.curH5_url = curH5_url;
    }

    //记录当前h5页面的url
    String curH5_url;

    //记录当前活动百万
    String currentActivityMillions;

    public String getCurrentActivityMillions() {
        return currentActivityMillions;
    }
    public void setCurrentActivityMillions(String currentActivityMillions) {
        this.currentActivityMillions = currentActivityMillions;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    Activity activity;

    public boolean isNeedDoClease() {
        return needDoClease;
    }

    public void setNeedDoClease(boolean needDoClease) {
        this.needDoClease = needDoClease;
    }

    //刷新首页是否需要执行clease
    boolean needDoClease =true;

}
