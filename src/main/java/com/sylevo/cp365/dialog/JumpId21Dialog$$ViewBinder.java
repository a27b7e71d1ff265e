/*
 * Binds JumpId21Dialog's two images: baseImg by id, and closeImg from the same view that also
 * receives a debounced click calling closeDialog; unbind nulls both fields.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class JumpId21Dialog$$ViewBinder<T extends JumpId21Dialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.baseImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.base_img, "field 'baseImg'"), R.id.base_img, "field 'baseImg'");
        // One lookup serves both the field and the listener, so its description names both.
        View view = (View) finder.findRequiredView(source, R.id.close_img, "field 'closeImg' and method 'closeDialog'");
        target.closeImg = (ImageView) finder.castView(view, R.id.close_img, "field 'closeImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays on the close view after unbind.
        target.baseImg = null;
        target.closeImg = null;
    }
}
