/*
 * Pins a Selector's view to the bottom of the screen in a dialog that is full width, as tall as
 * its content and has no title.
 */
package com.sylevo.cp365.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.sylevo.cp365.R;

/**
 * Dialog at the bottom of the screen holding a Selector.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context) {
        super(context, R.style.noTitleDialog);
    }

    /**
     * Call before show: it sets the selector's view as the content, then widens the window and
     * aligns it to the bottom through its layout parameters.
     */
    public void init(Context context, Selector selector) {
        setContentView(selector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }
}
