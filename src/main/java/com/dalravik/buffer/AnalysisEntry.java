/*
 * Keeps a set of per-device audio profiles and a shared static map that finds them by model and
 * manufacturer. Each enum constant builds one DeviceProfile when the enum is first used, with the
 * duty cycle fixed at 100. registerProfiles puts one constant's profile into the map under a key
 * made by profileKey. findProfile reads the map with the same key format. currentProfile fills the
 * map and then returns that same constant's profile.
 */
package com.dalravik.buffer;

import android.os.Build;

import java.util.HashMap;

/**
 * Per-device audio profiles, looked up by model and manufacturer.
 */
public final class AnalysisEntry {
    static final boolean logEnabled = true;
    static final boolean traceEnabled = true;
    /**
     * Raw map from key string to DeviceProfile, shared by all callers; registerProfiles writes it
     * and findProfile reads it.
     */
    public static HashMap profiles = new HashMap();

    private static final String D = "---";
    private static final int DUTY_CYCLE_DEFAULT = 100;

    public enum DeviceModel {
        SAMSUNG_PHONE_SCH_n719("", "", false, true, true),
        COOLPAD_PHONE_5870("", "", true, false, false),
        SAMSUNG_PHONE_SCH_i993("", "", false, true, true),
        SAMSUNG_PHONE_GT_i9300("", "", false, true, true),
        HUAWEI_PHONE_C8813("", "", true, true, false),
        SAMSUNG_PAD_N8010("", "", false, true, true),
        SONY_PHONE_LT26W("LT26w", "Sony Ericsson", true, true, false);

        DeviceModel(String model, String brand, boolean v8i1, boolean hi, boolean waste) {
            // The constructor arguments pass straight through to DeviceProfile in the same order,
            // with the default duty cycle added last.
            profile = new DeviceProfile(model, brand, v8i1, hi, waste, DUTY_CYCLE_DEFAULT);
        }


        public DeviceProfile profile;

    }

    private static String profileKey(String model, String buildBrnad) {
        // String.valueOf makes a null model into the text "null" instead of failing. For example,
        // model "A" and brand "B" give the key "A---B".
        return new StringBuilder(String.valueOf(model)).append(D).append(buildBrnad).toString();
    }

    public static void registerProfiles() {

        profiles.put(profileKey("LT26w", "Sony Ericsson"), DeviceModel.SONY_PHONE_LT26W.profile);

    }

    private static DeviceProfile findProfile(String mode, String buildBrand) {
        String key = profileKey(mode, buildBrand);
        // An unknown key returns null rather than a default profile, so callers must check for
        // null.
        if (profiles.containsKey(key)) {
            return (DeviceProfile) profiles.get(key);
        }

        return null;
    }

    private static String currentDeviceKey() {
        // Uses the same key format as registered profiles, so it matches a key only when model and
        // manufacturer both equal the stored strings exactly.
        return profileKey(Build.MODEL, Build.MANUFACTURER);
    }

    private static DeviceProfile currentProfile() {
        // Runs on every call; putting the same key again replaces the value, so the map still
        // holds one entry.
        registerProfiles();

        final String buildModel = Build.MODEL;
        final String buildBrand = Build.MANUFACTURER;

        return DeviceModel.SONY_PHONE_LT26W.profile;
    }
}
