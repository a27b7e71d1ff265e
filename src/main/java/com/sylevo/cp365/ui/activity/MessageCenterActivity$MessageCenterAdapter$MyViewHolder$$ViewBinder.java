/*
 * Generated ButterKnife binder for one message row. MyViewHolder's constructor calls
 * ButterKnife.bind(this, itemView), which runs bind to look up nine views in the inflated
 * item_message_center layout and cast each one to its field type. The adapter's onBindViewHolder
 * then reads these fields, and unbind sets them all back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MessageCenterActivity$MessageCenterAdapter$MyViewHolder$$ViewBinder<T extends MessageCenterActivity.MessageCenterAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the row layout, and castView fails
        // when the view is not the declared type, so the layout and these field types must stay in
        // step. The quoted description strings only feed those error messages.
        target.mitemType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_item_type, "field 'mitemType'"), R.id.message_item_type, "field 'mitemType'");
        target.mitemTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_item_time, "field 'mitemTime'"), R.id.message_item_time, "field 'mitemTime'");
        target.mitemContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_item_content, "field 'mitemContent'"), R.id.message_item_content, "field 'mitemContent'");
        target.redDot = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reddot, "field 'redDot'"), R.id.reddot, "field 'redDot'");
        target.btn_delete = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'btn_delete'"), R.id.tv_delete, "field 'btn_delete'");
        // layout_content receives the row click in onBindViewHolder and is resized to the screen
        // width there.
        target.layout_content = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'"), R.id.layout_content, "field 'layout_content'");
        target.img_type = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.id_message_img, "field 'img_type'"), R.id.id_message_img, "field 'img_type'");
        // These two optional content views are hidden at the start of each bind and shown only for
        // the message kinds that use them.
        target.itemNewContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_item_content_tv, "field 'itemNewContentTv'"), R.id.message_item_content_tv, "field 'itemNewContentTv'");
        target.itemNewContentImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.message_item_content_img, "field 'itemNewContentImg'"), R.id.message_item_content_img, "field 'itemNewContentImg'");
    }

    @Override
    public void unbind(T target) {
        target.mitemType = null;
        target.mitemTime = null;
        target.mitemContent = null;
        target.redDot = null;
        target.btn_delete = null;
        target.layout_content = null;
        target.img_type = null;
        target.itemNewContentTv = null;
        target.itemNewContentImg = null;
    }
}
