// Stand-in for the ShanYan sign-in page look. The stand-in SDK shows no page, so the settings are
// taken and not kept.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ShanYanUIConfig {
    public static class Builder {
        public Builder setAuthBGImgPath(Drawable d) { return this; }
        public Builder setLogoImgPath(Drawable d) { return this; }
        public Builder setLogoHidden(boolean b) { return this; }
        public Builder setLogoWidth(int w) { return this; }
        public Builder setLogoHeight(int h) { return this; }
        public Builder setLogoOffsetY(int y) { return this; }
        public Builder setNumberSize(int size) { return this; }
        public Builder setNumberBold(boolean b) { return this; }
        public Builder setSloganHidden(boolean b) { return this; }
        public Builder setNumFieldOffsetY(int y) { return this; }
        public Builder setLogBtnText(String text) { return this; }
        public Builder setLogBtnOffsetY(int y) { return this; }
        public Builder setAppPrivacyOne(String name, String url) { return this; }
        public Builder setAppPrivacyTwo(String name, String url) { return this; }
        public Builder setAppPrivacyColor(int base, int link) { return this; }
        public Builder setPrivacyOffsetBottomY(int y) { return this; }
        public Builder setPrivacyOffsetGravityLeft(boolean b) { return this; }
        public Builder setUncheckedImgPath(Drawable d) { return this; }
        public Builder setCheckedImgPath(Drawable d) { return this; }
        public Builder setCheckBoxWH(int w, int h) { return this; }
        public Builder setcheckBoxOffsetXY(int x, int y) { return this; }
        public Builder setPrivacyState(boolean b) { return this; }
        /**
         * The listener and finishFlag are ignored, so nothing the app adds here is ever shown or
         * clicked; the real ShanYan SDK places this view on its sign-in page and calls the
         * listener on a click.
         */
        public Builder setRelativeCustomView(View view, boolean finishFlag, int left, int top, int right, int bottom, Object listener) { return this; }
        public ShanYanUIConfig build() { return new ShanYanUIConfig(); }
    }
}
