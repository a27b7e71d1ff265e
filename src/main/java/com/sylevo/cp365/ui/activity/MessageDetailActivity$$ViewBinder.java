/*
 * Binds the message detail screen's title, time, content text and image views to
 * MessageDetailActivity fields after the base binder. unbind clears those four fields after the
 * base unbind.
 */
package com.sylevo.cp365.ui.activity;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // Each line finds and casts in one expression, so a missing id or a wrong view type fails
    // during bind.
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.message_detail_title, "field 'titleTv'"), R.id.message_detail_title, "field 'titleTv'");
    target.timeTv = finder.castView(finder.findRequiredView(source, R.id.message_detail_time, "field 'timeTv'"), R.id.message_detail_time, "field 'timeTv'");
    target.contentTv = finder.castView(finder.findRequiredView(source, R.id.message_detail_content, "field 'contentTv'"), R.id.message_detail_content, "field 'contentTv'");
    target.contentImg = finder.castView(finder.findRequiredView(source, R.id.message_detail_img, "field 'contentImg'"), R.id.message_detail_img, "field 'contentImg'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.contentImg = null;
  }
}
