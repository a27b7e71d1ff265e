package com.elvitro.adslib.core;

/** Names of the ad configuration: apps, ad positions and ad types. */
public final class AdConstants {
    public static final String MAIN_APP = "main";
    public static final String SPLASH_POS = "Splash";
    public static final String VIDEO_APP = "video";
    public static final String VIDEO_POS = "RewardVideo";
    public static final String BANNER_POS = "Banner";
    public static final String CUSTOM_POS = "Custom";
    public static final String INTERSTITIAL_POS = "Interstitial";
    public static final String GENERAL_TYPE = "general";
    public static final String NATIVE_TYPE = "native";
    public static final String TEMPLATE_TYPE = "template";
    public static final String NATIVE_CUSTOM_TYPE = "nativeCustom";
    /** Its first character marks a template type. */
    public static final String TEMPLATE_TYPE_CHARS = "t";
}
