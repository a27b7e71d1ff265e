/*
 * Maps the bracketed codes "[F01]" to "[F84]" to drawables named f01 to f84, and turns those codes
 * in styled text into inline images. The constructor fills an ordered list and a map in the same
 * order, so an index into the list also reads the map. setEmoticonSpan scans text with a regex and
 * adds a span for each code that has a drawable.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情符号管理类
 *
 */
public class EmoticonMgr {

    private Pattern mEmoticonPattern = Pattern.compile("\\[(\\S+?)\\]");

    private LinkedHashMap<String, Integer> mEmoticonMap;

    Context mContext;


    public int getEmoSize() {
        return mEmoList.size();
    }

    public String getEmoString(int index) {
        return mEmoList.get(index);
    }

    public int getEmoResource(int index) {
        // The key always comes from the list, so it is always found; an index outside 0 to
        // getEmoSize()-1 throws from the Vector.
        return mEmoticonMap.get(getEmoString(index));
    }

    private List<String> mEmoList;

    /**
     * This private subclass marks spans as this manager's own, so setEmoticonSpan can find and
     * remove only those.
     */
    private class EmoticonSpan extends ImageSpan {
        public EmoticonSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        public EmoticonSpan(Context context, int resourceId, int verticalAlignment) {
            super(context, resourceId, verticalAlignment);
        }

        public EmoticonSpan(Bitmap bitmap) {
            super(bitmap);
        }

        public EmoticonSpan(Bitmap bitmap, int verticalAlignment) {
            super(bitmap, verticalAlignment);
        }
    }

    public EmoticonMgr(Context context) {
        mContext = context;

        mEmoticonMap = new LinkedHashMap<String, Integer>();
        mEmoList = new Vector<String>();
        for (int i = 1; i <= 84; i++) {
            String imgName = "f" + i;
            // Single digits get a leading zero, so 5 gives "f05" and the code "[F05]". The
            // drawable is looked up by the lowercase name, and getIdentifier returns 0 when no
            // drawable has that name.
            if (i < 10) {
                imgName = "f0" + i;
            }

            String imgStr = "[" + imgName.toUpperCase() + "]";
            mEmoList.add(imgStr);

            int id = context.getResources().getIdentifier(imgName, "drawable", context.getPackageName());
            mEmoticonMap.put(imgStr, id);
        }
    }

    /**
     * 获取表情符号MAP
     */
    public LinkedHashMap<String, Integer> getEmoticonMap() {
        return mEmoticonMap;
    }


    /**
     * 给指定的字符串加上表情符号图片
     *
     * @return 使用表情图标的个数
     */
    public int setEmoticonSpan(Spannable sp) {
        return setEmoticonSpan(sp, null);
    }

    /**
     * 给指定的字符串加上表情符号图片
     *
     * @return 使用表情图标的个数
     */
    public int setEmoticonSpan(Spannable sp, int[] spanCount) {
        if (sp == null || sp.length() < 2) {
            return 0;
        }

        int found = 0;
        Matcher m = mEmoticonPattern.matcher(sp);
        // Spans from an earlier call are removed first, so calling again on the same text does not
        // stack images.
        EmoticonSpan[] spans = sp.getSpans(0, sp.length(), EmoticonSpan.class);
        for (EmoticonSpan object : spans) {
            sp.removeSpan(object);
        }

        // The lazy non-whitespace group ends at the first closing bracket. "[[F05]" matches as one
        // piece, which is not a map key, so it gets no image.
        while (m.find()) {
            int st = m.start();
            int ed = m.end();
            if (st < ed) {
                CharSequence cs = sp.subSequence(st, ed);
                String emo = cs.toString();

                if (mEmoticonMap.containsKey(emo)) {
                    Integer resId = mEmoticonMap.get(emo);
                    // An id of 0 means the code has no drawable; such codes stay plain text and
                    // are not counted.
                    if (resId != 0) {
                        EmoticonSpan img = new EmoticonSpan(mContext, resId, DynamicDrawableSpan.ALIGN_BASELINE);
                        sp.setSpan(img, st, ed, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        found++;
                    }
                }
            }
        }

        return found;
    }
}
