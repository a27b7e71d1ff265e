/*
 * Binds LoginVoucherDialog's views and clicks. Five views become fields; the image and the close
 * icon also act as click targets calling goneImgAngJumpToUrl and closeDialog, while the cancel and
 * ok buttons call canclebtn and okBtn without being stored. Each listener is a
 * DebouncingOnClickListener, and unbind nulls only the five fields.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class LoginVoucherDialog$$ViewBinder<T extends LoginVoucherDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The same view is used for the field cast and for the listener, so one lookup covers
        // both.
        View view = (View) finder.findRequiredView(source, R.id.baoxian_img, "field 'baoxianImg' and method 'goneImgAngJumpToUrl'");
        target.baoxianImg = (ImageView) finder.castView(view, R.id.baoxian_img, "field 'baoxianImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goneImgAngJumpToUrl();
            }
        });
        target.contentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'"), R.id.content_tv, "field 'contentTv'");
        // lineView is declared as a plain View, so no cast is needed.
        target.lineView = (View) finder.findRequiredView(source, R.id.content_line, "field 'lineView'");
        target.contentLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'"), R.id.content_ll, "field 'contentLl'");
        // view is reassigned here; the listener set above stays on the image view.
        view = (View) finder.findRequiredView(source, R.id.baoxian_close_img, "field 'baoxianCloseImg' and method 'closeDialog'");
        target.baoxianCloseImg = (ImageView) finder.castView(view, R.id.baoxian_close_img, "field 'baoxianCloseImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDialog();
            }
        });
        ((View) finder.findRequiredView(source, R.id.control_alarmdialog_cancel, "method 'canclebtn'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.canclebtn();
            }
        });
        ((View) finder.findRequiredView(source, R.id.control_alarmdialog_ok, "method 'okBtn'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okBtn();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind remain attached after these fields are cleared.
        target.baoxianImg = null;
        target.contentTv = null;
        target.lineView = null;
        target.contentLl = null;
        target.baoxianCloseImg = null;
    }
}
