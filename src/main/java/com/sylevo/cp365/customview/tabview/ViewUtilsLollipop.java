package com.sylevo.cp365.customview.tabview;

import android.view.View;
import android.view.ViewOutlineProvider;

/** Outline helpers that need Lollipop APIs. */
class ViewUtilsLollipop {
    /**
     * Makes the shadow-casting outline match the view's rectangular bounds.
     */
    static void setBoundsViewOutlineProvider(View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }
}
