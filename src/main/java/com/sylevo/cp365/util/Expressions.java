/*
 * Holds two pages of emoticon drawables, each with twenty images and then a delete icon, plus the
 * matching display names read from string resources. It also keeps a static map from drawable id
 * to sticker string, which getStickerResId searches by value. The image arrays and the map are
 * static. The name arrays are instance fields, filled from the application context when an
 * Expressions object is created.
 */
package com.sylevo.cp365.util;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class Expressions {

    /**
     * Emoticons f000 to f019 sit at indexes 0 to 19 and the delete icon at index 20. Indexes 0 to
     * 19 line up with newExpressionImgNames, which has no entry for index 20.
     */
    public static int[] newExpressionImgs = new int[]{R.drawable.f000, R.drawable.f001, R.drawable.f002,
            R.drawable.f003, R.drawable.f004, R.drawable.f005, R.drawable.f006, R.drawable.f007, R.drawable.f008, R.drawable.f009,
            R.drawable.f010, R.drawable.f011, R.drawable.f012, R.drawable.f013, R.drawable.f014, R.drawable.f015, R.drawable.f016,
            R.drawable.f017, R.drawable.f018, R.drawable.f019, R.drawable.lx_icon_new_delete};
    /**
     * The second page has the same layout: f020 to f039 at 0 to 19, the delete icon at 20, with
     * names from newExpressionImgNames2.
     */
    public static int[] newExpressionImgs2 = new int[]{R.drawable.f020, R.drawable.f021, R.drawable.f022,
            R.drawable.f023, R.drawable.f024, R.drawable.f025, R.drawable.f026, R.drawable.f027, R.drawable.f028, R.drawable.f029,
            R.drawable.f030, R.drawable.f031, R.drawable.f032, R.drawable.f033, R.drawable.f034, R.drawable.f035, R.drawable.f036,
            R.drawable.f037, R.drawable.f038, R.drawable.f039, R.drawable.lx_icon_new_delete};

    /**
     * Keyed by drawable id, with the sticker string as the value. It starts empty, and while it
     * stays empty getStickerResId returns f000 for every input.
     */
    public static Map<Integer, String> STICKERID_TO_NO = new HashMap<>();


    /**
     * Scans the entries one by one and returns the key of the first entry whose value equals
     * sticker, or f000 when none matches. If two ids share the same string, which one is returned
     * depends on HashMap iteration order.
     */
    public static int getStickerResId(String sticker) {
        int stickerId = R.drawable.f000;
        //遍历 sticker 的 Map 集合，按值查找对应的 key
        Set<Entry<Integer, String>> entrySet = STICKERID_TO_NO.entrySet();
        Iterator<Entry<Integer, String>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Entry<Integer, String> stickerEntry = iterator.next();
            if (stickerEntry.getValue().equals(sticker)) {
                stickerId = stickerEntry.getKey();
                break;
            }
        }
        return stickerId;
    }

    private static String[] STICKER_NAME = null;

    private static String[] STICKER_NAME2 = null;

    /**
     * Built for each instance when it is constructed, so CaiboApp.getContext() must already return
     * a context by then. Entry i is the label for newExpressionImgs[i].
     */
    public String[] newExpressionImgNames = new String[]{
            CaiboApp.getContext().getResources().getString(R.string.expression_0),
            CaiboApp.getContext().getResources().getString(R.string.expression_1),
            CaiboApp.getContext().getResources().getString(R.string.expression_2),
            CaiboApp.getContext().getResources().getString(R.string.expression_3),
            CaiboApp.getContext().getResources().getString(R.string.expression_4),
            CaiboApp.getContext().getResources().getString(R.string.expression_5),
            CaiboApp.getContext().getResources().getString(R.string.expression_6),
            CaiboApp.getContext().getResources().getString(R.string.expression_7),
            CaiboApp.getContext().getResources().getString(R.string.expression_8),
            CaiboApp.getContext().getResources().getString(R.string.expression_9),
            CaiboApp.getContext().getResources().getString(R.string.expression_10),
            CaiboApp.getContext().getResources().getString(R.string.expression_11),
            CaiboApp.getContext().getResources().getString(R.string.expression_12),
            CaiboApp.getContext().getResources().getString(R.string.expression_13),
            CaiboApp.getContext().getResources().getString(R.string.expression_14),
            CaiboApp.getContext().getResources().getString(R.string.expression_15),
            CaiboApp.getContext().getResources().getString(R.string.expression_16),
            CaiboApp.getContext().getResources().getString(R.string.expression_17),
            CaiboApp.getContext().getResources().getString(R.string.expression_18),
            CaiboApp.getContext().getResources().getString(R.string.expression_19)
    };

    /**
     * Labels for newExpressionImgs2 indexes 0 to 19. They are read from the resources'
     * configuration when the object is created, so a later language change shows only in a new
     * instance.
     */
    public String[] newExpressionImgNames2 = new String[]{
            CaiboApp.getContext().getResources().getString(R.string.expression_20),
            CaiboApp.getContext().getResources().getString(R.string.expression_21),
            CaiboApp.getContext().getResources().getString(R.string.expression_22),
            CaiboApp.getContext().getResources().getString(R.string.expression_23),
            CaiboApp.getContext().getResources().getString(R.string.expression_24),
            CaiboApp.getContext().getResources().getString(R.string.expression_25),
            CaiboApp.getContext().getResources().getString(R.string.expression_26),
            CaiboApp.getContext().getResources().getString(R.string.expression_27),
            CaiboApp.getContext().getResources().getString(R.string.expression_28),
            CaiboApp.getContext().getResources().getString(R.string.expression_29),
            CaiboApp.getContext().getResources().getString(R.string.expression_30),
            CaiboApp.getContext().getResources().getString(R.string.expression_31),
            CaiboApp.getContext().getResources().getString(R.string.expression_32),
            CaiboApp.getContext().getResources().getString(R.string.expression_33),
            CaiboApp.getContext().getResources().getString(R.string.expression_34),
            CaiboApp.getContext().getResources().getString(R.string.expression_35),
            CaiboApp.getContext().getResources().getString(R.string.expression_36),
            CaiboApp.getContext().getResources().getString(R.string.expression_37),
            CaiboApp.getContext().getResources().getString(R.string.expression_38),
            CaiboApp.getContext().getResources().getString(R.string.expression_39)
    };
}
