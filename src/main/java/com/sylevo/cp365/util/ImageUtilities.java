/*
 * Converts density-independent pixels to whole pixels, rounding half up; for example, 10 dp at
 * density 1.5 gives 15.
 */
package com.sylevo.cp365.util;

import android.content.Context;

public class ImageUtilities {

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
